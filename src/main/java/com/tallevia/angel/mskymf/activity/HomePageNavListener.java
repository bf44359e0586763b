/*
 * Click handler that starts HomePageActivity from the stored MainActivity with an explicit Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

/**
 * <pre>
 * 首页面导航按钮单击监听器
 * </pre>
 */
final class HomePageNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * HomePageNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	HomePageNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// No extras or flags are set, and the clicked view is ignored.
		Intent intent = new Intent();
		intent.setClass(mainActivity, HomePageActivity.class);
		mainActivity.startActivity(intent);
	}

}
