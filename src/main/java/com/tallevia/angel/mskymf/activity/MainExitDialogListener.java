/*
 * Dialog button handler that shuts the app down from MainActivity in the same order as the other
 * exit listeners: it clears the stored FFP info when present, calls ActivityManagement's exit, and
 * then kills the process.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.util.ActivityManagement;

/**
 * <pre>
 * 主页面对话框“退出”按钮单击监听器
 * </pre>
 */
final class MainExitDialogListener implements DialogInterface.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * MainExitDialogListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	MainExitDialogListener(final MainActivity activity) {
		this.mainActivity = activity;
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

		// The null check skips clearFfpInfo when no record is stored.
		FfpInfoDb fifpInfoDb = new FfpInfoDb(mainActivity);
		if (fifpInfoDb.getFfpInfo() != null) {
			fifpInfoDb.clearFfpInfo();
		}
		ActivityManagement.getInstance().exit();
		// killProcess on the app's own pid ends everything, so this call must stay last.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
