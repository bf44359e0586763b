package com.tallevia.angel.mskymf.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <pre>
 * 浏览器的ChromeClient
 * </pre>
 */
final class MskyChromeClient extends WebChromeClient {

	/** 当前浏览器的MskyWebDroid实例 */
	private MskyWebDroid mskyWebDroid;

	/**
	 * MskyChromeClient
	 * 
	 * @param webDroid
	 *            当前浏览器的MskyWebDroid实例
	 */
	MskyChromeClient(final MskyWebDroid webDroid) {
		super();
		this.mskyWebDroid = webDroid;
	}

	/**
	 * JAVASCRIPT的alert函数触发的动作，会弹出一个新窗口显示alert出的信息。
	 * 
	 * @param view
	 *            WebView
	 * @param url
	 *            String
	 * @param message
	 *            String
	 * @param result
	 *            JsResult
	 * @return boolean
	 */
	public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
		// Built on the activity rather than the WebView context; the message is shown as given,
		// with no escaping.
		AlertDialog.Builder builder = new AlertDialog.Builder(mskyWebDroid);
		builder.setTitle("Alert");
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
		// Not cancelable, so the back key cannot close the dialog without resolving the JsResult,
		// which would leave the script blocked.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells WebView this client shows its own dialog and will resolve the
		// result.
		return true;
	}

	/**
	 * JAVASCRIPT的confirm函数的触发动作，弹出的窗口内有确认和取消两个按钮，均可以返回一个布尔值给JAVASCRIPT程序。
	 * 
	 * @param view
	 *            WebView
	 * @param url
	 *            String
	 * @param message
	 *            String
	 * @param result
	 *            JsResult
	 * @return boolean
	 */
	public final boolean onJsConfirm(final WebView view, final String url, final String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mskyWebDroid);
		builder.setTitle("Confirm");
		builder.setMessage(message);
		// OK confirms and Cancel cancels the same result, so script confirm() returns true or
		// false.
		builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
		builder.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * WebKit收到网页标题时调用，用于设置当前网页名。
	 * 
	 * @param view
	 *            WebView
	 * @param title
	 *            String
	 */
	public final void onReceivedTitle(final WebView view, final String title) {
		// Each received title replaces the header text, so the header follows the latest loaded
		// page.
		mskyWebDroid.titleText.setText(title);
	}

	/**
	 * 页面加载进度变化时调用，不做处理。
	 * 
	 * @param view
	 *            WebView
	 * @param newProgress
	 *            int
	 */
	public final void onProgressChanged(final WebView view, final int newProgress) {
	}

}
