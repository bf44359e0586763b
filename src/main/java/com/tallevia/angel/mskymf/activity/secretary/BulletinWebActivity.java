/*
 * Shows the bulletin list in a bundled HTML page. onCreate takes bulletinData from the launching
 * intent and loads the page. handleResponse replaces bulletinData with the server's "data" field
 * and posts LoadBulletinRunnable to push it into the page. openDetail starts
 * BulletinDetailWebActivity with one item's data.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：公告列表页类
 */
public class BulletinWebActivity extends SecretaryWebActivity {
    String bulletinData;

    @Override
    public final void handleResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A non-zero code or malformed JSON leaves bulletinData and the page unchanged, and
            // the parse error is swallowed.
            if (json.getInt("code") == 0) {
                bulletinData = json.getString("data");
                handler.post(new LoadBulletinRunnable(this));

            }
        } catch (JSONException e) {
            // do nothing
        }

    }

    @Override
    public final String getBulletinData() {
        return bulletinData;
    }

    @Override
    public final void openDetail(final String data) {
        Intent intent = new Intent();
        intent.setClass(this, BulletinDetailWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = "file:///android_asset/html/secretary/bulletin.html";

        Bundle bundle = this.getIntent().getExtras();
        // Without extras bulletinData stays null until a successful response sets it.
        if (null != bundle) {
            bulletinData = bundle.getString("bulletinData");
        }

        webView.loadUrl(currentUrl);

    }
}
