/*
 * Closes the owning activity on click. MskyActivity attaches it to its title-bar back button, so
 * pressing that button finishes the current screen.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * Finishes the activity when clicked.
 *
 */
final class FinishClickListener implements View.OnClickListener {

    private MskyActivity mskyActivity;

    FinishClickListener(MskyActivity mskyActivity) {
        this.mskyActivity = mskyActivity;
    }

    @Override
    public final void onClick(View v) {
        mskyActivity.finish();
    }
}
