/*
 * View click handler that has FFPFreezeRecordRdRltActivity show its managed dialog with id 1,
 * ignoring the clicked view.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

final class FreezeRdRltShowDialogListener implements View.OnClickListener {
    private FFPFreezeRecordRdRltActivity activity;

    FreezeRdRltShowDialogListener(FFPFreezeRecordRdRltActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showDialog(1);
    }
}
