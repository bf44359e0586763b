/*
 * Shows result data from the data extra in the flight status result page,
 * flightstatus_result.html, and exposes it through getResultData.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.Intent;
import android.os.Bundle;

public class FFPSupplementResutlWebActivity extends FFPWebActivity {

	private String data;

	@Override
	public String getResultData() {
		return data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取得数据
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		// Filled before loadUrl so the value is ready when the page is loaded; it is null if the
		// extras lack the key.
		data = bd.getString("data");
		//显示界面
		currentUrl = "file:///android_asset/html/flightstatus/flightstatus_result.html";
		webView.loadUrl(currentUrl);		
	}
}
