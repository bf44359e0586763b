/*
 * Tap handler on the secretary screen that opens BulletinWebActivity with the screen's current
 * bulletin text as the extra bulletinData.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.util.SecurityUtils;

/**
 * Reads bulletinData at click time, so it passes the latest reply. A blank value means no bulletin
 * data yet, and the tap does nothing.
 */
final class BulletinClickListener implements View.OnClickListener {
    private SecretaryActivity activity;

    BulletinClickListener(final SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (!SecurityUtils.isBlank(activity.bulletinData)) {
            // A new Intent and Bundle are built on each tap, so each launch carries only the value
            // read at that moment.
            Intent intent = new Intent();
            intent.setClass(activity, BulletinWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bulletinData", activity.bulletinData);
            intent.putExtras(bundle);
            // startActivity is called on the held activity, not on the tapped view's context.
            activity.startActivity(intent);
        }
    }
}
