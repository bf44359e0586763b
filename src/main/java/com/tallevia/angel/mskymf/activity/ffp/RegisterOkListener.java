package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class RegisterOkListener implements DialogInterface.OnClickListener {
    private FFPRegisterActivity activity;

    RegisterOkListener(FFPRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The click index is ignored, so every button here behaves the same.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭对话框
        dialog.dismiss();
    }
}
