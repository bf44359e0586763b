/*
 * Click handler that launches EtValidateQueryWebActivity from the stored MainActivity through an
 * explicit Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;

/**
 * <pre>
 * 电子客票检查主页面导航按钮单击监听器
 * </pre>
 */
final class EtValidateNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * EtValidateNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	EtValidateNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// The Intent is built fresh on each click with no extras or flags, so the target page
		// receives nothing from MainActivity, and the clicked view is ignored.
		Intent intent = new Intent();
		intent.setClass(mainActivity, EtValidateQueryWebActivity.class);
		mainActivity.startActivity(intent);
	}

}
