/*
 * Lets the user choose a date range and query past mileage claims. The picker and submit hooks
 * override FFPWebActivity, and FfpService fetches the records. onResult either opens
 * FFPSupplyRecordResultWebActivity with the raw data or shows a toast.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPSupplyRecordQueryWebActivity extends FFPWebActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen has no next step, so the inherited button is hidden without giving up its
		// layout space.
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/ffp/SupplyRecord_Query.html";
		webView.loadUrl(currentUrl);		
	}
	
	@Override
	public void showDatePicker(int index, String date) {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date curDate = new Date();
		try {
			// A date that fails to parse, including null, is caught and leaves the picker on
			// today.
			curDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		c.setTime(curDate);
		int year = c.get(Calendar.YEAR);
		// The month is zero-based, so a January date gives 0.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this,
				new SupplyRecordDateSetListener(this, index),
				year, month, day);
		dialog.show();
	}
	
	@Override
	public void submitSupplyRecord(String startTime,String endTime) {
		new FfpService(this).fetchSupplyRecords(startTime, endTime);
	}
	
	@Override
	public void onResult(String result) {
		
		try {
			JSONObject object = new JSONObject(result);
			int resultCode = object.getInt("code");
			if (resultCode == 0) {
				String data = object.getString("data");
				// getString renders a JSON null as "null", so both that text and an empty array
				// mean no records.
				if ("[]".equals(data) || "null".equals(data)) {
					Toast.makeText(this, "您在本时间内无追补里程",
							Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(this,
							FFPSupplyRecordResultWebActivity.class);
					Bundle bd = new Bundle();
					bd.putString("data", data);
					intent.putExtras(bd);
					startActivity(intent);
				}
			} else {
				Toast.makeText(this,
						object.getString("message"),
						Toast.LENGTH_SHORT).show();
				// Called after the toast, so the message is already showing when the login page
				// opens for an expiry code.
				handleSessionExpired(resultCode);
			}
		} catch (JSONException e) {
			// Shown for unparseable replies or missing code, data or message fields.
			Toast.makeText(this, "追补里程查询失败",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any other exception is only logged, and no toast is shown.
			e.printStackTrace();
		}

		
	}
}
