package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.view.View;

/**
 * Same target as the header listener, so a tap anywhere on the box opens the list, even when
 * empty.
 */
final class BoardingPassBottomClickListener implements View.OnClickListener {
    private SecretaryActivity activity;

    BoardingPassBottomClickListener(final SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent();
        intent.setClass(activity, EBoardingPassListActivity.class);
        activity.startActivity(intent);
    }
}
