/*
 * Click handler that starts CheckinWelcomeActivity from the stored MainActivity with an explicit
 * Intent that carries no extras.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;

/**
 * <pre>
 * 网上值机主页面导航按钮单击监听器
 * </pre>
 */
final class CheckinNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * CheckinNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	CheckinNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// The view argument is ignored, and every click makes a fresh startActivity call whichever
		// view fired it.
		Intent intent = new Intent();
		intent.setClass(mainActivity, CheckinWelcomeActivity.class);
		mainActivity.startActivity(intent);
	}

}
