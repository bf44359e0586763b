/*
 * Opens WeatherActivity from the home screen's weather box unless the cached weatherContent is
 * exactly "[]", compared ignoring case. A missing cache reads as the default and still opens the
 * screen, since only that one text is rejected.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class WeatherClickListener implements View.OnClickListener {
    private SecretaryActivity activity;

    WeatherClickListener(final SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        String weatherString = activity.getSharedPreferences(
                "config", Context.MODE_PRIVATE).getString(
                "weatherContent", "");
        if (!"[]".equalsIgnoreCase(weatherString)) {
            Intent intent = new Intent();
            intent.setClass(activity, WeatherActivity.class);
            activity.startActivity(intent);
        }
    }
}
