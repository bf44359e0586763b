/*
 * Handles the positive button of the optional-upgrade dialog by going straight to the home page,
 * which also finishes WelcomeActivity.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

final class SkipUpgradeClickListener implements DialogInterface.OnClickListener {

    private WelcomeActivity welcomeActivity;
    
    SkipUpgradeClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        welcomeActivity.goToHomePage();
    }
}
