/*
 * Starts CityChooseActivity for a result, with common routes hidden. Request code 100 must equal
 * WeatherActivity's cityRequestCode, which onActivityResult checks before it reads the chosen
 * city.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.CityChooseActivity;

final class CityChooseClickListener implements View.OnClickListener {
	private WeatherActivity activity;

	CityChooseClickListener(final WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent();
		intent.setClass(activity, CityChooseActivity.class);
		intent.putExtra("isShowCommonRoute", false);
		activity.startActivityForResult(intent, 100);
	}
}
