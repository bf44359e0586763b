/*
 * Displays rule text from the content extra through comdisplayinfo.html and exposes it through
 * getServiceContent.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.Intent;
import android.os.Bundle;

public class FFPServiceRuleActivity extends FFPWebActivity {

	private String content = "";
	
	@Override
	public String getServiceContent() {
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取得数据
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		// FFPRegisterActivity sends this text with newlines already turned into <br>; it is read
		// before loadUrl so it is ready when the page is loaded.
		content = bd.getString("content");
		//显示界面
		currentUrl = "file:///android_asset/html/ffp/comdisplayinfo.html";
		webView.loadUrl(currentUrl);		
	}
}
