/*
 * Dialog button handler that clears the FfpService user when one is present, then starts
 * ScrollHomePageActivity from the web activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;
import com.tallevia.angel.mskymf.account.FfpService;

final class WebGoHomeDialogListener implements DialogInterface.OnClickListener {
    private FFPWebActivity activity;

    WebGoHomeDialogListener(FFPWebActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // A new FfpService is built on each click, with the activity passed to its constructor.
        FfpService aService = new FfpService(activity);
        // clearFfpUser() runs only when getFfpUser() returns a user.
        if (aService.getFfpUser() != null) {
            // 有有效用户
            aService.clearFfpUser();
        }

        Intent intent = new Intent();
        intent.setClass(this.activity, ScrollHomePageActivity.class);
        // If a home-page instance is already in the task, CLEAR_TOP finishes the activities above
        // it, this web screen among them, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
