/*
 * Click handler that starts WeiboWebActivity from the stored MainActivity with an explicit Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.weibo.WeiboWebActivity;

/**
 * <pre>
 * 新浪微博主页面导航按钮单击监听器
 * </pre>
 */
final class WeiboNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * WeiboNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	WeiboNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// The Intent is built fresh on every click with no extras or flags, and the clicked view
		// is ignored, so one instance can serve several buttons.
		Intent intent = new Intent();
		intent.setClass(mainActivity, WeiboWebActivity.class);
		mainActivity.startActivity(intent);
	}

}
