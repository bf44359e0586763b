/*
 * Dialog button handler with an empty body, for a button press that should start no action in
 * FFPWebActivity.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class WebEmptyDialogListener implements DialogInterface.OnClickListener {
    private FFPWebActivity activity;

    WebEmptyDialogListener(FFPWebActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // 什么都不做
    }
}
