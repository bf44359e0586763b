/*
 * Shows the order summary before payment. onCreate reads the chosen flight data, passengers,
 * contact, route codes and product type from the extras and loads the page, which reads them back
 * through the getters. submitOrder sends the booking for the stored session when no login is
 * needed. On success onResult opens PaymentConfirmWebActivity and records the route for the user.
 * Any non-OK child result finishes this screen when the user is not logged in.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.BookingService;
import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.booking.SortOption;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailWebActivity extends BookingWebActivity {
	
	private String data;
	
	private String sessionId;
	
	/**
	 * These defaults apply only when the intent has no extras. With extras, each field takes the
	 * bundle value, and Bundle returns null for a missing key.
	 */
	private ArrayList passengers = new ArrayList();
	
	private Contact contact = new Contact();
	
	private SortOption confirmBean = new SortOption();
	
	private String deptCode;
	
	private String arriCode;
	
	private String tripType;
	
	private String productType = "";
	
	private String productNotice = "";
	
	private String appUserId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			data = bundle.getString("data");
			sessionId = bundle.getString("sessionId");
			confirmBean = (SortOption)bundle.getSerializable("confirmBean");
			appUserId = bundle.getString("appUserId");
			passengers = bundle.getParcelableArrayList("passengers");
			
			contact = (Contact) bundle.getSerializable("contact");
			deptCode = bundle.getString("deptCode");
			arriCode = bundle.getString("arriCode");
			tripType = bundle.getString("tripType");
			productType = bundle.getString("productType");
			
			// Maps the product type to the text getRefundNotice returns. A null or unlisted type
			// leaves the notice empty, while the empty type has its own entry.
			if("公布运价销售产品".equals(productType)){
				productNotice = "不得签转";
			}else if("特价票产品".equals(productType)){
				productNotice = "不得签转退票更改升舱";
			}else if("网上专享产品".equals(productType)){
				productNotice = "不得签转";
			}else if("银行通产品".equals(productType)){
				productNotice = "无";
			}else if("远期购票产品".equals(productType)){
				productNotice = "不得签转退票更改升舱";
			}else if("双程优惠产品".equals(productType)){
				productNotice = "不得签转";
			}else if("双程特价产品".equals(productType)){
				productNotice = "无";
			}else if("秒杀产品".equals(productType)){
				productNotice = "有效期30天不得签转";
			}else if("学生老人专享产品".equals(productType)){
				productNotice = "不得签转";
			}else if("优惠运价产品".equals(productType)){
				productNotice = "无";
			}else if("".equals(productType)){
				productNotice = "无";
			}
		}
		
		currentUrl = "file:///android_asset/html/booking/order_detail.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				
				break;
			default:
				break;
			}
		} else {
			// Covers every non-OK result, a cancel included.
			if (!B2CLoginHelper.isLoggedIn(this)) {
				finish();
			}
		}
	}
	
	@Override
	public final String getData() {
		return data;
	}
	
	@Override
	public final void onResult(String json) {
		try {
			JSONObject jsondata = new JSONObject(json);
			if (jsondata.getInt("code") == 0) {
				String s = jsondata.getString("data");
				Intent intent3 = new Intent();
				intent3.setClass(OrderDetailWebActivity.this, PaymentConfirmWebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("data", s);
				bundle.putString("appUserId", appUserId);
				bundle.putParcelableArrayList("passengers", passengers);
				intent3.putExtras(bundle);
				startActivity(intent3);
				// A route is saved only when both codes are present. Example: deptCode A, arriCode
				// B and RT store A to B and then B to A; any other trip type stores only A to B.
				if (!SecurityUtils.isBlank(deptCode) && !SecurityUtils.isBlank(arriCode)) {
					RouteStore store = new RouteStore(this);
					store.updateRoute(appUserId, deptCode, arriCode);
					if ("RT".equalsIgnoreCase(tripType)) {
						store.updateRoute(appUserId, arriCode, deptCode);
					}
				}
				return;
			} else {
				Toast.makeText(this, jsondata.getString("message"), Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			Toast.makeText(this, "预定失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void openUrl(String url) {	
		// Passes the URL to whichever app handles ACTION_VIEW for it.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent); 
	}

	@Override
	public final String getPassengersJson() {

		JSONArray passengersJson = new JSONArray();
		
		for (Iterator i = passengers.iterator(); i.hasNext();) {
			CommonPassengerBean passenger = (CommonPassengerBean) i.next();
			JSONObject obj = passenger.toJson();
			// Passengers whose toJson returns null are left out. submitOrder builds the same array
			// again for the request.
			if (obj != null) {
				passengersJson.put(obj);
			}
		}
		return passengersJson.toString();
	}

	@Override
	public final String getContactJson() {
		// Requires a non-null contact whose toJson result is non-null.
		return contact.toJson().toString();
	}
	
	@Override
	public final void openNotice() {
		Intent intent = new Intent();
		intent.setClass(this, OrderNoticeWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("productType", productType);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public final void submitOrder() {
		// When a login is needed, nothing is sent and startRelogin is called instead.
		if (!B2CLoginHelper.needsLogin(this)) {
			BookingService service = new BookingService(this);
			JSONArray passengersJson = new JSONArray();
			for (Iterator i = passengers.iterator(); i.hasNext();) {
				CommonPassengerBean passenger = (CommonPassengerBean) i.next();
				JSONObject obj = passenger.toJson();
				if (obj != null) {
					passengersJson.put(obj);
				}
			}
			// The booking is sent under the sessionId from the extras, together with the contact
			// and the passenger array.
			service.submitBooking(sessionId, contact,
					passengersJson);
		} else {
			B2CLoginHelper.startRelogin(this);
		}
	}
	
	@Override
	public final String getTripType() {
		// Returns the confirmed selection's label, not the tripType extra used when saving the
		// route.
		return confirmBean.getLabel();
	}
	
	@Override
	public final String getRefundNotice() {
		return productNotice;
	}
	
	@Override
	public final String getProductType() {
		return productType;
	}
}
