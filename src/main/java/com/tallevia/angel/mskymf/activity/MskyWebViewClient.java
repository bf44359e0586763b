package com.tallevia.angel.mskymf.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * <pre>
 * 浏览器的WebViewClient
 * </pre>
 */
final class MskyWebViewClient extends WebViewClient {

	/** 当前浏览器的MskyWebDroid实例 */
	private MskyWebDroid mskyWebDroid;

	/**
	 * MskyWebViewClient
	 * 
	 * @param webDroid
	 *            当前浏览器的MskyWebDroid实例
	 */
	MskyWebViewClient(final MskyWebDroid webDroid) {
		super();
		this.mskyWebDroid = webDroid;
	}

	/**
	 * 当一个页面加载结束
	 * 
	 * @param view
	 *            WebView
	 * @param url
	 *            String
	 */
	public final void onPageFinished(final WebView view, final String url) {
		// Only the default behaviour runs; no extra work is done when a page finishes loading.
		super.onPageFinished(view, url);
	}

}
