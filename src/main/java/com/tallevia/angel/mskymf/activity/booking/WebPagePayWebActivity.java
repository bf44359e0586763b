/*
 * Shows payment HTML passed in the htmlContent extra, after replacing each ####SERVER_URL####
 * placeholder with the configured server URL.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.os.Bundle;

import com.tallevia.angel.mskymf.util.CityConfig;

/**
 * 文件名：WebPagePayWebActivity
 * 描述：支付页面
 */
public class WebPagePayWebActivity extends BookingWebActivity {

    /**
     * onCreate
     * description 创建方法
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String htmlContent = getIntent().getStringExtra("htmlContent");
        String serverUrl = CityConfig.getServerUrl(WebPagePayWebActivity.this);
        htmlContent = htmlContent.replace("####SERVER_URL####", serverUrl);
        // With a null base URL, relative links in the page resolve against about:blank.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }
}
