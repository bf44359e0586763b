/*
 * Dialog button handler for FFPMainActivity that dismisses the dialog it is attached to, for any
 * button index.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class MainDismissDialogListener implements DialogInterface.OnClickListener {
    private FFPMainActivity activity;

    MainDismissDialogListener(FFPMainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
