/*
 * Tapping the welcome layout reruns WelcomeActivity.openNextScreen, which repeats whichever guide,
 * install or version-check step fits the current state.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

final class StartClickListener implements View.OnClickListener {

    private WelcomeActivity welcomeActivity;

    StartClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
    
    @Override
    public final void onClick(View arg0) {
        welcomeActivity.openNextScreen();
    }
    
}
