package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * <pre>
 * JAVASCRIPT的confirm函数在用户点取消时触发的动作
 * </pre>
 */
final class JsConfirmCancelListener implements DialogInterface.OnClickListener {

	/** javascript对话框需要回应的JsResult对象 */
	private final JsResult result;

	/** 当前浏览器的ChromeClient实例 */
	private MskyChromeClient chromeClient;

	/**
	 * JsConfirmCancelListener
	 * 
	 * @param client
	 *            当前浏览器的ChromeClient实例
	 * @param result
	 *            javascript对话框需要回应的JsResult对象
	 */
	JsConfirmCancelListener(final MskyChromeClient client, final JsResult result) {
		// Shares its JsResult with the OK listener; only one of the two may resolve it.
		this.chromeClient = client;
		this.result = result;
	}

	/**
	 * JAVASCRIPT的confirm函数在用户点取消时触发的动作。
	 * 
	 * @param dialog
	 *            DialogInterface
	 * @param which
	 *            int
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		// Cancelling makes the script's confirm() return false.
		result.cancel();
	}

}
