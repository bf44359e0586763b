/*
 * Secretary detail screen that loads the bundled bulletin-detail page and returns the bulletin
 * passed under the extra key data through getBulletinDetail.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.os.Bundle;

/**
 * 说明：公告详情页类
 */
public class BulletinDetailWebActivity extends SecretaryWebActivity {
    String data;

    /**
     * The bulletin chosen on the list page, as its JSON text.
     */
    @Override
    public final String getBulletinDetail() {
        return data;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = "file:///android_asset/html/secretary/bulletin_detail.html";

        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // Without extras, or without a data key, data stays null and getBulletinDetail returns
            // null.
            data = bundle.getString("data");
        }

        webView.loadUrl(currentUrl);
    }
}
