/*
 * Page-load client for WebActivity whose onPageFinished only defers to the default WebViewClient
 * behaviour.
 */
package com.tallevia.angel.mskymf.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebActivityViewClient extends WebViewClient {

    private WebActivity webActivity;

    WebActivityViewClient(WebActivity webActivity) {
    		this.webActivity = webActivity;
    }
    
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
