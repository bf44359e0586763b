/*
 * Dialog button handler for FFPFreezeRecordRdRltActivity that closes the dialog it belongs to,
 * ignoring which button was pressed.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class FreezeRdRltDismissListener implements DialogInterface.OnClickListener {
    private FFPFreezeRecordRdRltActivity activity;

    FreezeRdRltDismissListener(FFPFreezeRecordRdRltActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
