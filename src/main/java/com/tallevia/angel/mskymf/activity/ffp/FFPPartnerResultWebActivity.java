/*
 * Shows the partner records handed over by the query screen in partnerRecordRlt.html, with the
 * next button relabelled and given PartnerRecordTipClickListener.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.Intent;
import android.os.Bundle;

public class FFPPartnerResultWebActivity extends FFPWebActivity {

	private String data = "";
	
	/**
	 * Returns the record data from the "data" extra.
	 */
	@Override
	public String getPartnerRecords() {
		return data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setText("说明");
		nextButton.setOnClickListener(new PartnerRecordTipClickListener(this));
		//取得数据
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		// Set before loadUrl so the records are in place when the page is loaded; if the key is
		// absent this becomes null, replacing the empty default.
		data = bd.getString("data");
		//显示界面
		currentUrl = "file:///android_asset/html/ffp/partnerRecordRlt.html";
		webView.loadUrl(currentUrl);
	}
}
