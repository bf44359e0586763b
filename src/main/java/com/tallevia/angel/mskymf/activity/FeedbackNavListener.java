/*
 * Click handler that starts FeedbackWebActivity from the stored MainActivity through an explicit
 * Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.feedback.FeedbackWebActivity;

/**
 * <pre>
 * 意见反馈主页面导航按钮单击监听器
 * </pre>
 */
final class FeedbackNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * FeedbackNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	FeedbackNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// Each click creates a new Intent with no extras, so the feedback page starts with no data
		// from the caller, and the clicked view is not read.
		Intent intent = new Intent();
		intent.setClass(mainActivity, FeedbackWebActivity.class);
		mainActivity.startActivity(intent);
	}

}
