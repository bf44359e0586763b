/*
 * Chrome client for WebActivity. It copies each page title into the title bar and shows script
 * alert and confirm calls as native dialogs whose button listeners answer the waiting JsResult.
 */
package com.tallevia.angel.mskymf.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebActivityChromeClient extends WebChromeClient {
	
    private WebActivity webActivity;

    WebActivityChromeClient(WebActivity webActivity) {
    		this.webActivity = webActivity;
    }
    
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {

		
	
    }
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		webActivity.titleText.setText(title);
	}
    
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(webActivity);
		b.setTitle("警告");
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new WebActivityJsAlertOkListener(this, result));
		// The dialog cannot be cancelled, so it closes only through a button whose listener
		// answers result; otherwise the page's script would be left without a reply.
		b.setCancelable(false);
		b.create();
		b.show();

		// Returning true tells the WebView that this client handles the alert itself.
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(webActivity);
		b.setTitle("确认");
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new WebActivityJsConfirmOkListener(this, result));
		b.setNegativeButton(android.R.string.cancel, new WebActivityJsConfirmCancelListener(this, result));
		b.setCancelable(false);
		b.create();
		b.show();
		return true;
	}

}
