/*
 * Dialog button handler with an empty body, for a button whose press should start no action in
 * FFPModifyInfoActivity.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class ModifyInfoEmptyListener implements DialogInterface.OnClickListener {
    private FFPModifyInfoActivity activity;

    ModifyInfoEmptyListener(FFPModifyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // 什么都不做
    }
}
