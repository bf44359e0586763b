package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its dialog, whatever button was pressed.
 */
final class DismissDialogListener implements
        android.content.DialogInterface.OnClickListener {

    DismissDialogListener(FFPModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private FFPModifyInfoActivity activity;

}
