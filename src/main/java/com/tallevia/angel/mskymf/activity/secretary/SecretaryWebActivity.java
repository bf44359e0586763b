/*
 * Base for the secretary web pages. onCreate registers a SecretaryGap on the webView under the
 * script name MskyGap and then configures the view. The hooks here return empty strings or do
 * nothing, and BulletinWebActivity overrides two of them.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.SecretaryGap;

/**
 * 航旅秘书网页基类，注册 MskyGap 脚本接口。
 */
public class SecretaryWebActivity extends WebActivity {
    private SecretaryGap gap = null;

    public String getBulletinDetail() {
        return "";
    }

    public String getBulletinData() {
        return "";
    }

    public void openDetail(String data) {

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gap = new SecretaryGap(this);
        webView.addJavascriptInterface(gap, "MskyGap");
        
        configureWebView(webView);
    }
}
