/*
 * Choice handler for the ID-type dialog that stores the picked entry as the register activity's
 * idType, posts an IdTypeUpdateTask to push it to the page, then dismisses the dialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.activity.R;

final class RegisterIdTypePickListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so IdTypeUpdateTask can reach the activity and its idType.
     */
    final FFPRegisterActivity activity;

    RegisterIdTypePickListener(FFPRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String[] idTypes = this.activity.getResources().getStringArray(R.array.ID);
        // which indexes R.array.ID directly, so the dialog's item order must match that array.
        String str = idTypes[which];
        this.activity.idType = str;
        this.activity.handler.post(new IdTypeUpdateTask(this));
        dialog.dismiss();
    }
}
