package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class ModifyInfoCancelListener implements DialogInterface.OnClickListener {
    private FFPModifyInfoActivity activity;

    ModifyInfoCancelListener(FFPModifyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Closes the dialog and nothing more. The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
