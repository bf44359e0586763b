/*
 * Shows the order list page for the date range passed in by OrderHistoryQueryWebActivity and fills
 * it from the order query reply. A static reloadPending flag is set here in onCreate and by other
 * activities through requestReload. onResume runs the query once and clears the flag, so coming
 * back here refreshes only after something asked for it.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.OrderService;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListWebActivity extends OrderWebActivity {

	/**
	 * Static, so it is shared by every instance and kept between them.
	 */
	private static boolean reloadPending = false;
	private String startDate = "";
	private String endDate = "";

	public static void requestReload() {
		reloadPending = true;
	}

	@Override
	public final void handleResponse(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			int code = jObject.getInt("code");
			// Any nonzero code shows the server message and closes this screen.
			if (code != 0) {
				Toast.makeText(this, jObject.getString("message"), Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			String method = jObject.getString("method");
			if (method.equalsIgnoreCase("B2C_ORDER_LIST")) {
				JSONObject jObjectData = jObject.getJSONObject("data");
				String orderData = jObjectData.getString("list");
				// quote turns the list text into a JavaScript string literal, escaping quotes and
				// backslashes.
				webView.loadUrl("javascript:loadData(" + JSONObject.quote(orderData) + ")");
			}
		} catch (JSONException e) {
			Toast.makeText(this, "订单信息获取失败", Toast.LENGTH_SHORT).show();
			finish();
		}  
	}

	@Override
	public final void openOrderDetail(String orderId) {
		if (B2CLoginHelper.needsLogin(this)) {
			Intent intent = new Intent();
			intent.setClass(this, AutoB2CLoginActivity.class);
			startActivity(intent);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("oredrId", orderId);
		intent.setClass(this, OrderPayedActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/order/orderlist.html";
		webView.loadUrl(currentUrl);
		reloadPending = true;
		// Needs extras holding stDate and endDate, as queryOrders in the history screen supplies
		// them.
		Bundle extras = getIntent().getExtras(); 
		startDate = extras.getString("stDate");
		endDate = extras.getString("endDate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (new UserService(this).getLoggedInUser() == null || B2CLoginHelper.needsLogin(this)) {
			Intent intent = new Intent();
			intent.setClass(this, AutoB2CLoginActivity.class);
			startActivity(intent);
			return;
		}
		// onCreate sets the flag, so the first resume after creation queries; later resumes query
		// only after requestReload.
		if (reloadPending) {
			new OrderService(this).queryOrders(startDate, endDate);
			reloadPending = false;
		}
	}

}
