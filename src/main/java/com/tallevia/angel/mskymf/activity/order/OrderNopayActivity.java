/*
 * Loads the local nopayorder page into the order web container set up by OrderWebActivity.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.os.Bundle;

public class OrderNopayActivity extends OrderWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/order/nopayorder.html";
		webView.loadUrl(currentUrl);
	}

}
