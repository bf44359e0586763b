/*
 * Dialog button handler that quits the app from WelcomeActivity by clearing any stored FFP info,
 * calling ActivityManagement's exit, and finally killing the process; the button index is ignored.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.util.ActivityManagement;

/**
 * <pre>
 * 欢迎页面对话框“退出”按钮单击监听器
 * </pre>
 */
final class WelcomeExitDialogListener implements DialogInterface.OnClickListener {

	/** 当前的WELCOME-ACTIVITY */
	private WelcomeActivity welcomeActivity;

	/**
	 * WelcomeExitDialogListener
	 * 
	 * @param activity
	 *            当前的WELCOME-ACTIVITY
	 */
	WelcomeExitDialogListener(final WelcomeActivity activity) {
		this.welcomeActivity = activity;
	}

	/**
	 * 对话框的“退出”按钮单击监听动作。
	 * 
	 * @param dialog
	 *            DialogInterface
	 * @param which
	 *            int
	 */
	public final void onClick(final DialogInterface dialog, final int which) {

		// The database helper uses WelcomeActivity as its context, and clearFfpInfo runs only when
		// a record is present.
		FfpInfoDb fifpInfoDb = new FfpInfoDb(welcomeActivity);
		if (fifpInfoDb.getFfpInfo() != null) {
			fifpInfoDb.clearFfpInfo();
		}
		ActivityManagement.getInstance().exit();
		// This must come last: after killProcess on the app's own pid nothing further runs, so any
		// cleanup placed below it would be skipped.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
