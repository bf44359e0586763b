package com.tallevia.angel.mskymf.activity.accountmanager;

import android.os.Bundle;

/**
 * 账户管理页面
 */
public class AccountManagerWebActivity extends ManagerWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set currentUrl before loading so it matches the page actually shown.
		currentUrl = "file:///android_asset/html/accountmanager/account_manager.html";
		webView.loadUrl(currentUrl);
	}

}
