/*
 * Choice handler for the message-way dialog: it looks up the picked entry in R.array.msgWay by its
 * index, stores it as the register activity's msgWay, posts a SetMsgWayRunnable to the activity's
 * handler, then dismisses.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.activity.R;

final class RegisterMsgWayPickListener implements DialogInterface.OnClickListener {
    final FFPRegisterActivity activity;

    RegisterMsgWayPickListener(FFPRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String str = this.activity.getResources().getStringArray(R.array.msgWay)[which];
        this.activity.msgWay = str;
        this.activity.handler.post(new SetMsgWayRunnable(this));
        dialog.dismiss();
    }
}
