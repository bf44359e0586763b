package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * <pre>
 * JAVASCRIPT的alert函数在用户点确认时触发的动作
 * </pre>
 */
final class JsAlertOkListener implements DialogInterface.OnClickListener {

	/** javascript对话框需要回应的JsResult对象 */
	private final JsResult result;

	/** 当前浏览器的ChromeClient实例 */
	private MskyChromeClient chromeClient;

	/**
	 * JsAlertOkListener
	 * 
	 * @param client
	 *            当前浏览器的ChromeClient实例
	 * @param result
	 *            javascript对话框需要回应的JsResult对象
	 */
	JsAlertOkListener(final MskyChromeClient client, final JsResult result) {
		// The result passed here must be resolved, or the page's script keeps waiting for the
		// alert to close.
		this.chromeClient = client;
		this.result = result;
	}

	/**
	 * JAVASCRIPT的alert函数在用户点确认时触发的动作。
	 * 
	 * @param dialog
	 *            DialogInterface
	 * @param which
	 *            int
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		// An alert has only OK, so confirming is the only way to release the waiting script.
		result.confirm();
	}

}
