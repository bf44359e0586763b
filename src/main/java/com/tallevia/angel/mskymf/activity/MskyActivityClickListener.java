package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * <pre>
 * 基础的WebView页面特殊按钮单击监听器
 * </pre>
 */
final class MskyActivityClickListener implements View.OnClickListener {

	/** 当前的MSKY-ACTIVITY */
	private MskyActivity mskyActivity;

	/**
	 * MskyActivityClickListener
	 * 
	 * @param activity
	 *            当前的MSKY-ACTIVITY
	 */
	MskyActivityClickListener(final MskyActivity activity) {
		this.mskyActivity = activity;
	}

	/**
	 * 单击监听动作。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// The clicked view is ignored, so one listener serves whichever special button it is
		// attached to.
		mskyActivity.goHome();
	}

}
