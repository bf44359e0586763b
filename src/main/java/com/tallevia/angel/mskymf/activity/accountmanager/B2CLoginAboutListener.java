/*
 * Opens the about screen from the login screen through an explicit intent on click. The login
 * activity is not finished, so going back returns to it.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.AboutActivity;

final class B2CLoginAboutListener implements View.OnClickListener {

    private B2CLoginActivity activity;

    B2CLoginAboutListener(final B2CLoginActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
