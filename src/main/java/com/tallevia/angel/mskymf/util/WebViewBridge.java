/*
 * Holds what a web view bridge needs: the hosting MskyActivity, its application context, the
 * WebView and a fresh ProgressInfo, starting enabled. platformName and jsNamespace are static, so
 * every bridge shares them.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Context;
import android.webkit.WebView;

import com.tallevia.angel.mskymf.activity.MskyActivity;
import com.tallevia.angel.mskymf.domain.ProgressInfo;

public final class WebViewBridge {
    private boolean enabled;
    private MskyActivity activity;
    private WebView webView;
    private ProgressInfo state;
    private Context appContext;
    private static String jsNamespace = "";
    private static String platformName = "Android";

    public WebViewBridge(MskyActivity activity, WebView webView) {
        this.enabled = true;
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.webView = webView;
        this.state = new ProgressInfo();
    }

}
