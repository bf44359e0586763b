/*
 * Click handler that opens FlightStatusQueryWebActivity from the stored MainActivity through an
 * explicit Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;

/**
 * <pre>
 * 航班状态主页面导航按钮单击监听器
 * </pre>
 */
final class FlightStatusNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * FlightStatusNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	FlightStatusNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// No query values are attached as extras, so the page starts with no caller data, and
		// because startActivity is used, no result comes back.
		Intent intent = new Intent();
		intent.setClass(mainActivity, FlightStatusQueryWebActivity.class);
		mainActivity.startActivity(intent);
	}

}
