/*
 * Shows a local date-range query page and connects it to native code. The page asks for a date
 * picker, and DatePickedListener sends the chosen date back to the page. The page then submits the
 * range, which opens OrderListWebActivity once the login checks pass.
 */
package com.tallevia.angel.mskymf.activity.order;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderHistoryQueryWebActivity extends OrderWebActivity {

	/**
	 * 0 selects the start-date setter in DatePickedListener and any other value selects the
	 * end-date setter; it is set again on each picker request.
	 */
	int dateType = 0;

	@Override
	public final void showDatePicker(int type, String currentValue) {
		dateType = type;
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		// If currentValue does not parse, the stack trace is printed and myDate keeps the current
		// time, so the dialog opens on today.
		try {
			myDate = myFormatter.parse(currentValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		calendar.setTime(myDate);
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog currentDatePicker = new DatePickerDialog(this, new DatePickedListener(this), curYear,
				curMonth, curDay);
		currentDatePicker.show();
	}
	
	@Override
	public final void queryOrders(String startDate, String endDate) {
		// The checks run in order: first a relogin need reported by the helper, then no stored
		// user. Either one ends the call without opening the list.
		if (B2CLoginHelper.needsLogin(this)) {
			B2CLoginHelper.startRelogin(this);
			return;
		}
		if (new UserService(this).getLoggedInUser() == null) {
			Intent intent = new Intent();
			intent.setClass(this, AutoB2CLoginActivity.class);
			startActivity(intent);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, OrderListWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("stDate", startDate);
		bundle.putString("endDate", endDate);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/order/orderhistoryquery.html";
		webView.loadUrl(currentUrl);
	}

}
