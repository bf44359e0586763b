/*
 * Dialog button handler for FFPRegisterActivity that dismisses the dialog it is attached to,
 * whatever button index it gets.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class RegisterDismissListener implements DialogInterface.OnClickListener {
    private FFPRegisterActivity activity;

    RegisterDismissListener(FFPRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
