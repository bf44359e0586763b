/*
 * Dialog button handler for FFPSelfSupplyMileActivity that closes the dialog it belongs to,
 * whichever button index arrives.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class SelfSupplyDismissListener implements DialogInterface.OnClickListener {
    private FFPSelfSupplyMileActivity activity;

    SelfSupplyDismissListener(FFPSelfSupplyMileActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
