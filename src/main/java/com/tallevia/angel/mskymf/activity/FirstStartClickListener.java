/*
 * Ends the first-start guide. The click stores isFirstStart as "1", so later launches skip the
 * guide in openNextScreen, and then it requests client installation.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

import com.tallevia.angel.mskymf.util.CityConfig;

final class FirstStartClickListener implements View.OnClickListener {

    private WelcomeActivity welcomeActivity;

    FirstStartClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
    
    @Override
    public final void onClick(View arg0) {
        CityConfig.saveConfig(welcomeActivity, "isFirstStart", "1");
        welcomeActivity.requestInstall();
    }
}
