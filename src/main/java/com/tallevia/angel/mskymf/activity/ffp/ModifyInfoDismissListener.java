/*
 * Dialog button handler for FFPModifyInfoActivity that dismisses the dialog it belongs to,
 * whichever button was pressed.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

final class ModifyInfoDismissListener implements DialogInterface.OnClickListener {
    private FFPModifyInfoActivity activity;

    ModifyInfoDismissListener(FFPModifyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
