/*
 * Result screen that takes the data string passed by the query screen under "data" and serves it
 * to its local page through getData.
 */
package com.tallevia.angel.mskymf.activity.etvalidate;

import android.content.Intent;
import android.os.Bundle;

/**
 * 客票验真结果
 *
 */
public class EtValidateResultWebActivity extends EtValidateWebActivity {

	//数据
	private String data = "";
	
	/**
	 * 获取验真结果数据
	 */
	@Override
	public final String getData(){
		return this.data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Intent intent = getIntent();
	    Bundle extras = intent.getExtras();
	    // If the intent has no "data" key, getString returns null here, which replaces the ""
	    // default.
	    this.data = extras.getString("data");
	    this.currentUrl = "file:///android_asset/html/etvalidate/etvalidate_result.html";
	    this.webView.loadUrl(this.currentUrl);
	}
	
}
