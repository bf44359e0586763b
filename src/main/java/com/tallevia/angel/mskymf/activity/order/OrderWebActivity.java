/*
 * Base for the order screens. It registers an OrderGap bridge under the name MskyGap on the web
 * view. It also gives empty defaults for the callbacks below, so each subclass overrides only the
 * ones its page needs.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.OrderGap;

public class OrderWebActivity extends WebActivity {

	private OrderGap orderGap = null;

	/**
	 * The defaults do nothing, and getOrderData returns an empty string.
	 */
	public void showDatePicker(int type, String currentValue) { }
	public void queryOrders(String startDate, String endDate) { }
	public String getOrderData() { return ""; }
	public void openOrderDetail(String orderId) { }
	public void openCheckin() { }
	public void checkInOrder(String oid) { }
	public void payOrder() { }
	public void cancelOrder(String oid) { }
	public void refreshOrders() { }
	public void openOrderHistory() { }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderGap = new OrderGap(this);
		// Registered as "MskyGap" before configureWebView and before any subclass loads its page URL.
		webView.addJavascriptInterface(orderGap, "MskyGap");
		configureWebView(webView);
	}
	
}
