/*
 * Click handler that opens ClientInstallActivity from the stored MainActivity with a plain
 * explicit Intent.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.view.View;

/**
 * <pre>
 * 客户端安装注册主页面导航按钮单击监听器
 * </pre>
 */
final class ClientInstallNavListener implements View.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * ClientInstallNavListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	ClientInstallNavListener(final MainActivity activity) {
		this.mainActivity = activity;
	}

	/**
	 * 单击监听事件。
	 * 
	 * @param view
	 *            View
	 */
	public final void onClick(final View view) {
		// No extras are set, so ClientInstallActivity starts without any data from the main page,
		// and the clicked view is not consulted.
		Intent intent = new Intent();
		intent.setClass(mainActivity, ClientInstallActivity.class);
		mainActivity.startActivity(intent);
	}

}
