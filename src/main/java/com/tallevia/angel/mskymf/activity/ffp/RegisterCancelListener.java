package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnClickListener {
    private FFPRegisterActivity activity;

    RegisterCancelListener(FFPRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Closes the dialog and does nothing else. The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
