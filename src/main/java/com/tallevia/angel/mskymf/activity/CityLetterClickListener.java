/*
 * Click handler that asks CityChooseActivity to select a group, delegating through its static
 * selectGroup helper with the activity passed in explicitly.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * <pre>
 * 城市字母选择器单击监听
 * </pre>
 */
final class CityLetterClickListener implements View.OnClickListener {

	/** 当前的城市选择Activity */
	private CityChooseActivity cityChooseActivity;

	/**
	 * 构造方法
	 * 
	 * @param cityChooseActivity
	 *            当前的城市选择Activity
	 */
	CityLetterClickListener(CityChooseActivity cityChooseActivity) {
		this.cityChooseActivity = cityChooseActivity;
	}

	/**
	 * 城市字母选择器单击监听
	 */
	public final void onClick(final View view) {
		// The same constant 26 is passed on every click, whichever view was tapped.
		CityChooseActivity.selectGroup(cityChooseActivity, 26);
	}

}
