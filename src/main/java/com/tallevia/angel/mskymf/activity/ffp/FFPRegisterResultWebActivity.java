/*
 * Shows the registration outcome text sent by FFPRegisterActivity in ffpRegisterResult.html and
 * exposes it through getRegisterData.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.Intent;
import android.os.Bundle;

public class FFPRegisterResultWebActivity extends FFPWebActivity {

	private String data;
	
	@Override
	public String getRegisterData() {
		return data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取得数据
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		// Read before loadUrl so getRegisterData already holds the text when the page is loaded.
		data = bd.getString("data");
		//显示界面
		currentUrl = "file:///android_asset/html/ffp/ffpRegisterResult.html";
		webView.loadUrl(currentUrl);
	}
}
