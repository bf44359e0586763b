/*
 * Base for screens that show a WebView under the shared title bar. onCreate only installs the
 * layout and finds webView. A subclass must pass that view to configureWebView, which enables
 * JavaScript and attaches the clients that set the title from the page and show script dialogs
 * natively.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

public class WebActivity extends MskyActivity{
	
	/**
	 * 显示的界面
	 */
	public WebView webView;
    public String currentUrl;
    /**
     * 界面处理
     */
    public Handler handler = new Handler();
    
    /**
     * 设定WebView
     * 
     * @param webView WebView
     */
    public final void configureWebView(WebView webView)
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setPadding(0, 0, 0, 0);
        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.webactivity);
		webView = (WebView)findViewById(R.id.webView);
	}
}
