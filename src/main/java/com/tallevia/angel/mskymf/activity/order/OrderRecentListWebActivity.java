/*
 * Shows orders from the last three months and lets the user refresh them, open one order's detail,
 * or go to the date-range history query. refreshOrders sends the query. handleResponse receives
 * the list and posts RecentOrderLoader to hand it to the page. The refresh button and successful
 * results for request codes 100 and 101 both call refreshOrders again.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.OrderService;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecentListWebActivity extends OrderWebActivity {

	@Override
	public final void handleResponse(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			int code = jObject.getInt("code");
			// Unlike the order list screen, a failed reply only shows the message and keeps this
			// screen open.
			if (code != 0) {
				Toast.makeText(this, jObject.getString("message"), Toast.LENGTH_SHORT).show();
				return;
			}
			String method = jObject.getString("method");
			if (method.equalsIgnoreCase("B2C_ORDER_LIST")) {
				JSONObject jObjectData = jObject.getJSONObject("data");
				String orderData = jObjectData.getString("list");
				handler.post(new RecentOrderLoader(this, orderData));
			}
		} catch (JSONException e) {
			Toast.makeText(this, "订单信息获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void openOrderDetail(String orderId) {
		// When a relogin is needed, the login screen opens instead and the detail is not shown.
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
	public final void refreshOrders() {
		if (new UserService(this).getLoggedInUser() == null || B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startLogin(this);
			return;
		}
		// Orders of the last three months up to today
		Calendar calendar = Calendar.getInstance();
		// add rolls over month and year and clamps the day, so the 31st of May minus three months
		// gives the last day of February.
		calendar.add(Calendar.MONTH, -3);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String startDate = sdf.format(calendar.getTime());
		// A fresh instance is taken because the first one was moved back three months.
		calendar = Calendar.getInstance();
		String endDate = sdf.format(calendar.getTime());
		new OrderService(this).queryOrders(startDate, endDate);
	}

	@Override
	public final void openOrderHistory() {
		Intent intent = new Intent();
		intent.setClass(this, OrderHistoryQueryWebActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
			case 101:
				refreshOrders();
				break;
			}
		} else {
			// Any result other than OK closes this screen if the user is no longer logged in.
			if (!B2CLoginHelper.isLoggedIn(this)) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setText("刷新");
		nextButton.setOnClickListener(new RefreshClickListener(this));
		currentUrl = "file:///android_asset/html/order/orderrecentlist.html";
		webView.loadUrl(currentUrl);
		refreshOrders();
	}

}
