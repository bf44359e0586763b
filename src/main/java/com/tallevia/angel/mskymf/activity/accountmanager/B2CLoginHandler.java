/*
 * Hides the tip view on any message while the activity's active flag is set, then clears the flag
 * so later messages change nothing until it is set again.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class B2CLoginHandler extends Handler {

    private B2CLoginActivity activity;

    B2CLoginHandler(final B2CLoginActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(final Message msg) {
        // The message's what value is not checked, so any message posted here has this effect.
        if (activity.active) {
            activity.tipView.setVisibility(View.INVISIBLE);
            activity.active = false;
        }

        super.handleMessage(msg);
    }

}
