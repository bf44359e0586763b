package com.tallevia.angel.mskymf.activity;

import android.view.View;
import android.widget.TextView;

/**
 * <pre>
 * 城市的第二个选项的单击监听
 * </pre>
 */
final class CityNameSecondClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	CityNameSecondClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 城市的第二个选项的单击监听
	 */
	public final void onClick(final View view) {
		// The clicked view must be a TextView; the same activity handler is used as for the first
		// option.
		TextView textView = (TextView) view;
		CityChooseActivity.chooseCity(cityChooseActivity, textView);
	}

}
