/*
 * Displays the other-exchange records handed over by FFPOtherExchangeRdActivity. onCreate copies
 * the allCount and data extras into fields and loads the local result page, which reads them back
 * through the two getters.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.os.Bundle;
import android.view.View;

public class FFPOtherExchangeRdRltActivity extends FFPWebActivity {
	private int recordCount = 0;
	private String recordData = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setVisibility(View.INVISIBLE);
		// Requires the launching intent to carry extras. Without them, getExtras returns null and
		// onCreate throws.
		Bundle bundle = this.getIntent().getExtras();
		this.recordCount = bundle.getInt("allCount");
		this.recordData = bundle.getString("data");
		this.currentUrl = "file:///android_asset/html/ffp/otherExchange.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	public final String getOtherExchangeData() {
		return this.recordData;
	}

	@Override
	public final int getOtherExchangeCount() {
		return this.recordCount;
	}
}
