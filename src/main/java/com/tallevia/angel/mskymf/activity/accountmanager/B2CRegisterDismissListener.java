/*
 * Dialog button handler on the register screen that only closes its dialog and leaves the activity
 * as it is.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

final class B2CRegisterDismissListener implements DialogInterface.OnClickListener {

    private B2CRegisterWebActivity activity;

    B2CRegisterDismissListener(final B2CRegisterWebActivity activity) {
        this.activity = activity;
    }

    /** 
     * {@inheritDoc}
     * 
     * @see android.content.DialogInterface.OnClickListener
     *      #onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismissing is all this does; no state on the register screen is touched.
        dialog.dismiss();
    }

}
