/*
 * Cancel button handler for a passenger dialog that does nothing itself and relies on the dialog's
 * default dismissal.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

final class CommonPassengerCancelListener implements DialogInterface.OnClickListener {

    private CommonPassengerWebActivity activity;

    CommonPassengerCancelListener(CommonPassengerWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }

}
