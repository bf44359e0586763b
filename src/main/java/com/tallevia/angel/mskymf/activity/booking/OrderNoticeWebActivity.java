/*
 * Booking screen that loads the bundled order-notice page and gives the page the product type
 * passed in the starting intent.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.os.Bundle;

/**
 * 预订须知：显示所选产品的预订条款
 */
public class OrderNoticeWebActivity extends BookingWebActivity {
	
	private String productType = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// productType stays "" without extras; with extras but no productType key, getString
			// gives null.
			productType = bundle.getString("productType");
		}
		currentUrl = "file:///android_asset/html/booking/order_notice.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	public final String getProductType() {
		return productType;
	}
}
