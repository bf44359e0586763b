/*
 * Cancel button handler for a route dialog that does nothing itself and relies on the dialog's
 * default dismissal.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

final class CommonRouteCancelListener implements DialogInterface.OnClickListener {

    private CommonRouteWebActivity activity;

    CommonRouteCancelListener(CommonRouteWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }

}
