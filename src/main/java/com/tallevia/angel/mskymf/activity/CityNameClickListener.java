/*
 * Click handler for a single city label that passes the tapped TextView, together with the
 * activity, to the static CityChooseActivity.chooseCity.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;
import android.widget.TextView;

/**
 * <pre>
 * 城市的单击监听
 * </pre>
 */
final class CityNameClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	CityNameClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 城市的单击监听
	 */
	public final void onClick(final View view) {
		// The clicked view must be a TextView, or this cast throws ClassCastException.
		TextView textView = (TextView) view;
		CityChooseActivity.chooseCity(cityChooseActivity, textView);
	}

}
