/*
 * Shows web content in a WebView with JavaScript enabled and a Java bridge that scripts reach
 * under the name MskyGap. A back press with no repeat steps back by rendering the last HTML string
 * kept in history. toolbarHandler rebuilds the toolbar when it receives message 1, using the
 * context and toolbarView fields it shares with ToolbarHandler.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.tallevia.angel.mskymf.util.WebViewBridge;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MskyWebDroid extends MskyActivity {
	private WebView webView;

	private int historyIndex = 0;

	private String baseUrl = "";

	private String mimeType = "";
	private LinkedList history = new LinkedList();

	private String pendingHtml = "";

	private String currentHtml = "";

	private String previousUrl = "";

	private String previousBaseUrl = "";

	private String previousMimeType = "";

	private String previousEncoding = "";

	private WebViewBridge gapBridge;
	
	/**
	 * The handler is created with the activity on the main thread, so its messages run there,
	 * where views may be changed.
	 */
	private Handler toolbarHandler = new ToolbarHandler(this);
	
	Context context;
	
	View toolbarView;
	
	@Override
	public final void onResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			jsonObject.optInt("code");
			jsonObject.optString("method");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mskywebdroid);
		webView = (WebView) this.findViewById(R.id.appView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setPadding(0, 0, 0, 0);
		gapBridge = new WebViewBridge(this, webView);
		webView.addJavascriptInterface(gapBridge, "MskyGap");
		webView.setWebViewClient(new MskyWebViewClient(this));
		webView.setWebChromeClient(new MskyChromeClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// ToolbarHandler reads this field, so it must be set before message 1 is sent.
		context = this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0 && canGoBack) {
			if (history.size() > 0) {
				// History entries are HTML strings, not URLs. The last one is removed and rendered
				// with an empty base URL, and the key event is consumed.
				currentHtml = (String) history.removeLast();
				webView.loadDataWithBaseURL("", currentHtml, "text/html",
						"UTF-8", "");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
