package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.view.View;

/**
 * Opens the boarding pass list from the box without checking for passes. The list shows its
 * own empty message.
 */
final class BoardingPassClickListener implements View.OnClickListener {
    private SecretaryActivity activity;

    BoardingPassClickListener(final SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent();
        intent.setClass(activity, EBoardingPassListActivity.class);
        activity.startActivity(intent);

    }
}
