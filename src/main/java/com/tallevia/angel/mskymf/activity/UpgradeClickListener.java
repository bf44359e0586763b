/*
 * Handles the negative button of the optional-upgrade dialog. It starts UpgradeActivity with the
 * download address and message under the same extra keys that WelcomeActivity uses for a forced
 * upgrade. WelcomeActivity is not finished here, so it stays below the update screen.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class UpgradeClickListener implements DialogInterface.OnClickListener {

    private WelcomeActivity welcomeActivity;
    private final String downloadUrl;
    private final String updateMessage;

    UpgradeClickListener(WelcomeActivity welcomeActivity, String downloadUrl, String updateMessage) {
        this.welcomeActivity = welcomeActivity;
        this.downloadUrl = downloadUrl;
        this.updateMessage = updateMessage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent();
        intent.setClass(welcomeActivity, UpgradeActivity.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("updateMessage", updateMessage);
        welcomeActivity.startActivity(intent);

    }
}
