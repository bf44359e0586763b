/*
 * Click handler that opens CityChooseActivity from the stored MainActivity through an explicit
 * Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

/**
 * <pre>
 * 城市选择主页面导航按钮单击监听器
 * </pre>
 */
final class CityChooseNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * CityChooseNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	CityChooseNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {

		// It is started with startActivity rather than startActivityForResult, so any result
		// CityChooseActivity sets is not delivered back to MainActivity.
		Intent intent = new Intent();
		intent.setClass(mainActivity, CityChooseActivity.class);
		mainActivity.startActivity(intent);
	}

}
