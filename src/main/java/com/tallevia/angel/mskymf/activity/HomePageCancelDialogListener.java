package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;

/**
 * <pre>
 * “取消”按钮单击监听器
 * </pre>
 */
final class HomePageCancelDialogListener implements DialogInterface.OnClickListener {

	/** 当前的HOMEPAGE-ACTIVITY */
	private HomePageActivity homePageActivity;

	/**
	 * HomePageCancelDialogListener
	 * 
	 * @param activity
	 *            当前的HOMEPAGE-ACTIVITY
	 */
	HomePageCancelDialogListener(final HomePageActivity activity) {
		// Cancel takes no action of its own; the dialog closes as usual and the home page stays
		// open.
		this.homePageActivity = activity;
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
