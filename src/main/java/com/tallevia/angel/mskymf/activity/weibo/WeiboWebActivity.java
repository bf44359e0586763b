/*
 * Opens a web screen that exposes a WeiBoGap bridge to page JavaScript under the name MskyGap.
 */
package com.tallevia.angel.mskymf.activity.weibo;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.WeiBoGap;

/**
 * 微博入口 Activity。挂载 WeiBoGap 并加载空白 URL。
 */
public class WeiboWebActivity extends WebActivity {

    /**
     * Bridge object kept for the activity's lifetime once onCreate runs.
     */
    private WeiBoGap weiboGap = null;

    /**
     * 以 "MskyGap" 注入 WeiBoGap，加载空白 URL 并配置 WebView。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboGap = new WeiBoGap(this);
        // Must follow super.onCreate, which provides webView, and precede the page load so scripts
        // can find MskyGap.
        webView.addJavascriptInterface(weiboGap, "MskyGap");
        webView.loadUrl("");
        configureWebView(webView);
    }


}
