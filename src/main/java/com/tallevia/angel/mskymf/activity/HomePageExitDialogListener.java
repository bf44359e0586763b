/*
 * Dialog button handler that exits the whole app from HomePageActivity, whichever button index
 * arrives: it clears the stored FFP info if any exists, asks ActivityManagement to exit, and then
 * kills the current process.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.util.ActivityManagement;

/**
 * <pre>
 * “退出”按钮单击监听器
 * </pre>
 */
final class HomePageExitDialogListener implements DialogInterface.OnClickListener {

	/** 当前的HOMEPAGE-ACTIVITY */
	private HomePageActivity homePageActivity;

	/**
	 * HomePageExitDialogListener
	 * 
	 * @param activity
	 *            当前的HOMEPAGE-ACTIVITY
	 */
	HomePageExitDialogListener(final HomePageActivity activity) {
		this.homePageActivity = activity;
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
		
		
		// FfpInfoDb is opened with the activity as its context, and clearing happens only when
		// getFfpInfo returns a non-null record.
		FfpInfoDb fifpInfoDb = new FfpInfoDb(homePageActivity);
		if (fifpInfoDb.getFfpInfo() != null) {
			fifpInfoDb.clearFfpInfo();
		}
		// This cleanup has to run before killProcess, because nothing after that call executes in
		// this process.
		ActivityManagement.getInstance().exit();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
