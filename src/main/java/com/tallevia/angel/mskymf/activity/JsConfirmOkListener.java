package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * <pre>
 * JAVASCRIPT的confirm函数在用户点确认时触发的动作
 * </pre>
 */
final class JsConfirmOkListener implements DialogInterface.OnClickListener {

	/** javascript对话框需要回应的JsResult对象 */
	private final JsResult result;

	/** 当前浏览器的ChromeClient实例 */
	private MskyChromeClient chromeClient;

	/**
	 * JsConfirmOkListener
	 * 
	 * @param client
	 *            当前浏览器的ChromeClient实例
	 * @param result
	 *            javascript对话框需要回应的JsResult对象
	 */
	JsConfirmOkListener(final MskyChromeClient client, final JsResult result) {
		// The JsResult must be resolved exactly once; until then the page's script stays blocked
		// on its dialog.
		this.chromeClient = client;
		this.result = result;
	}

	/**
	 * JAVASCRIPT的confirm函数在用户点确认时触发的动作。
	 * 
	 * @param dialog
	 *            DialogInterface
	 * @param which
	 *            int
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		// Confirming makes the script's confirm() return true.
		result.confirm();
	}
}
