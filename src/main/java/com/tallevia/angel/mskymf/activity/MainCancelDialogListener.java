package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

/**
 * <pre>
 * 主页面对话框“取消”按钮单击监听器
 * </pre>
 */
final class MainCancelDialogListener implements DialogInterface.OnClickListener {

	/** 当前的MAIN-ACTIVITY */
	private MainActivity mainActivity;

	/**
	 * MainCancelDialogListener
	 * 
	 * @param activity
	 *            当前的MAIN-ACTIVITY
	 */
	MainCancelDialogListener(final MainActivity activity) {
		// Cancel takes no action of its own; the dialog closes as usual and the main page stays
		// open.
		this.mainActivity = activity;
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
