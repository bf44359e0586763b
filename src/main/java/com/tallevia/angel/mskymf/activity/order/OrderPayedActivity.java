/*
 * Shows one order's detail page and acts on it. onResume requests the detail for the id passed in
 * the intent. handleResponse dispatches each reply by its method field; it stores accepted order
 * data in orderData and posts PayedOrderLoader to push that data to the page. The page calls back
 * through payOrder, cancelOrder, checkInOrder and openCheckin. Each of these calls requestReload
 * once it reaches its action, so the order list refreshes when the user returns.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;
import com.tallevia.angel.mskymf.account.OrderService;
import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.booking.PaymentConfirmWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.checkin.PsrFltWebActivity;
import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayedActivity extends OrderWebActivity {

	private String orderId = "";
	/**
	 * Raw JSON of the order's data object. It stays empty until a detail reply is accepted, and
	 * payOrder checks it before doing anything.
	 */
	String orderData = "";
	
	@Override
	public final void handleResponse(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			int code = jObject.getInt("code");
			// method is read before the code check so the failure branch can tell a failed detail
			// query from other failures.
			String method = jObject.getString("method");
			if (code == 0) {
				if (method.equalsIgnoreCase("CHECKIN_SYPR")) {
					
					// The data object is kept as raw text for the next screen and is also parsed
					// to pull out sid.
					String data = jObject.getString("data");
					JSONObject jsonObject = jObject.getJSONObject("data");
					String sid = jsonObject.getString("sid");
					Intent intent = new Intent();
					intent.setClass(this, PsrFltWebActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("data", data);
					bundle.putString("sid", sid);
					intent.putExtras(bundle);
					startActivity(intent);
					return;
				} else if (method.equalsIgnoreCase("B2C_ORDER_CANCEL")) {
					JSONObject jsonObject = jObject.getJSONObject("data");
					String state = jsonObject.getString("orderState");
					webView.loadUrl("javascript:changeStateAfterCancel(" + JSONObject.quote(state) + ")");
					Toast.makeText(this, "订单已取消", Toast.LENGTH_SHORT).show();
					return;
				} else if (method.equalsIgnoreCase("B2C_ORDER_INFO")) {
					JSONObject jsonObject = jObject.getJSONObject("data");
					String state = jsonObject.getString("orderState");
					// Only the five listed state strings are accepted; any other state shows a
					// toast and closes the screen.
					if (!(state.equalsIgnoreCase("出票完成")||state.equalsIgnoreCase("等待支付")||
							state.equalsIgnoreCase("已支付订单作废")||state.equalsIgnoreCase("未支付订单作废")||
							state.equalsIgnoreCase("等待出票"))) {
						Toast.makeText(this, "订单状态异常", Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
					orderData = jObject.getString("data");
					// Posted to the handler instead of loaded directly; PayedOrderLoader reads
					// orderData when it runs.
					handler.post(new PayedOrderLoader(this));
					return;
				}
			} else {
				Toast.makeText(this, jObject.getString("message"), Toast.LENGTH_SHORT).show();
				// Only a failed detail query closes the screen; failed cancel or check-in replies
				// leave it open.
				if (method.equalsIgnoreCase("B2C_ORDER_INFO")) {
					finish();
				}
			}

		} catch (JSONException e) {
			// Any missing key or malformed reply ends here with a generic toast, and the screen
			// stays open.
			Toast.makeText(this, "对不起，您刚才的操作失败，请稍后再试。", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final String getOrderData() {
		return orderData;
	}
	
	@Override
	public final void openCheckin() {
		if (B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startRelogin(this);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, CheckinWelcomeActivity.class);
		startActivity(intent);
		OrderListWebActivity.requestReload();
	}
	
	@Override
	public final void checkInOrder(String oid) {
		if (B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startRelogin(this);
			return;
		}
		new CheckinRequester(this).requestFlights(oid);
		OrderListWebActivity.requestReload();
	}
	
	@Override
	public final void payOrder() {
		// Nothing happens before order data has arrived, or when the state is anything other than
		// the one payable literal checked below.
		if (SecurityUtils.isBlank(orderData)) {
			return;
		}
		try {
			JSONObject jobject = new JSONObject(orderData);
			String state = jobject.getString("orderState");
			if (state.equals("等待支付")) {
				String totalPrice = jobject.getString("orderPrice");
				String orderId = jobject.getString("orderId");
				String billNo = jobject.getString("billNo");
				String createDate = jobject.getString("createDate");
				String createTime = jobject.getString("createTime");
				JSONArray bankList = jobject.getJSONArray("bankList");
				ArrayList<CommonPassengerBean> passengerList = new ArrayList<CommonPassengerBean>();
				JSONArray jsonArray = jobject.getJSONArray("passengers");
				// Each passenger becomes a bean holding name, ffpNo and id; a single missing key
				// aborts the whole payment through the catch.
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CommonPassengerBean cp = new CommonPassengerBean();
					cp.setName(jsonObject.getString("name"));
					cp.setFfpId(jsonObject.getString("ffpNo"));
					cp.setIdCode(jsonObject.getString("id"));
					passengerList.add(cp);
				}
				// Rebuilt with the payment screen's key names: billNo is sent as billId and
				// createDate as orderDate.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("totalPrice", totalPrice);
				jsonObject.put("orderId", orderId);
				jsonObject.put("billId", billNo);
				jsonObject.put("orderDate", createDate);
				jsonObject.put("orderTime", createTime);
				jsonObject.put("bankList", bankList);
				String data = jsonObject.toString();
				Intent intent = new Intent();
				intent.setClass(this, PaymentConfirmWebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putParcelableArrayList("passengers", passengerList);
				bundle.putString("appUserId", new UserService(this).getLoggedInUser().getFirst());
				bundle.putBoolean("canGoBack", true);
				intent.putExtras(bundle);
				// The reload is requested before payment starts, so the list shows the result when
				// the user comes back.
				OrderListWebActivity.requestReload();
				startActivity(intent);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "对不起，订单支付失败。请您稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void cancelOrder(String oid) {
		if (B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startRelogin(this);
			return;
		}
		new OrderService(this).cancelOrder(oid);
		OrderListWebActivity.requestReload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("oredrId");
		currentUrl = "file:///android_asset/html/order/payorder.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume checks login again and queries the detail again, so the page refreshes
		// after returning from payment or check-in.
		if (!B2CLoginHelper.isLoggedIn(this) || B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startLogin(this);
			return;
		}
		new UserService(this).getLoggedInUser();
		new OrderService(this).queryOrderDetail(orderId);
	}
	
}
