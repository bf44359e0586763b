/*
 * Dialog button handler for FFPSupplyRecordResultWebActivity that dismisses the dialog it is
 * attached to, whatever button was pressed.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class SupplyResultDismissListener implements DialogInterface.OnClickListener {
    private FFPSupplyRecordResultWebActivity activity;

    SupplyResultDismissListener(FFPSupplyRecordResultWebActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
