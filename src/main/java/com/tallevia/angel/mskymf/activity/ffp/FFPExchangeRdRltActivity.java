/*
 * Exchange-record result screen: it takes the record list and count passed by
 * FFPExchangeRdActivity, hides the next button, loads its local page, and serves both values back
 * through getExchangeData and getExchangeCount.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 类说明：白鹭卡兑换记录查询结果
 *
 */
public class FFPExchangeRdRltActivity extends FFPWebActivity {
	private int allCount = 0;
	private String data = "";

	@Override
	public final int getExchangeCount() {
		return this.allCount;
	}

	@Override
	public final String getExchangeData() {
		return this.data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getInt returns 0 when the key is absent; getString returns null, which replaces the ""
		// default.
		this.allCount = extras.getInt("allCount");
		this.data = extras.getString("data");

		this.currentUrl = "file:///android_asset/html/ffp/flightExchange.html";
		this.webView.loadUrl(this.currentUrl);
	}

}
