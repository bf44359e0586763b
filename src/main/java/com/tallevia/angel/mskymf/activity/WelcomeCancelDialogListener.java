package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

/**
 * <pre>
 * 欢迎页面对话框“取消”按钮单击监听器
 * </pre>
 */
final class WelcomeCancelDialogListener implements DialogInterface.OnClickListener {

	/** 当前的WELCOME-ACTIVITY */
	private WelcomeActivity welcomeActivity;

	/**
	 * WelcomeCancelDialogListener
	 * 
	 * @param activity
	 *            当前的WELCOME-ACTIVITY
	 */
	WelcomeCancelDialogListener(final WelcomeActivity activity) {
		// Cancel takes no action of its own; the dialog closes as usual and the welcome page stays
		// open.
		this.welcomeActivity = activity;
	}

	/**
	 * 对话框的“取消”按钮单击监听动作。
	 * 
	 * @param dialog
	 *            DialogInterface
	 * @param which
	 *            int
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		// DO NOTHING
	}
}
