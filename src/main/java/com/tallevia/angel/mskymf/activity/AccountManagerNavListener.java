/*
 * Click handler that launches AccountManagerWebActivity on top of the stored MainActivity, which
 * serves as both the Intent's package context and the caller of startActivity.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.accountmanager.AccountManagerWebActivity;

/**
 * <pre>
 * 帐号管理主页面导航按钮单击监听器
 * </pre>
 */
final class AccountManagerNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * AccountManagerNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	AccountManagerNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// A new Intent is made for each click, so nothing carries over between launches, and the
		// clicked view is not consulted.
		Intent intent = new Intent();
		intent.setClass(mainActivity, AccountManagerWebActivity.class);
		mainActivity.startActivity(intent);
	}

}
