/*
 * Lets the user choose a date range and submit a partner record query, then handles the reply.
 * showDatePicker and submitPartnerQuery override hooks of FFPWebActivity, and the range is passed
 * to FfpService. onResult parses the reply JSON and does one of two things: it opens
 * FFPPartnerResultWebActivity with the raw data, or it shows a toast.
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

public class FFPPartnerQueryWebActivity extends FFPWebActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen has no next step, so the inherited button is hidden; INVISIBLE keeps the
		// space it takes in the layout.
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/ffp/partnerRecordQuery.html";
		webView.loadUrl(currentUrl);		
	}
	
	@Override
	public void showDatePicker(int index, String date) {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date curDate = new Date();
		try {
			// A date that fails to parse, including null, is caught below and leaves curDate at
			// the current time, so the picker opens on today.
			curDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		c.setTime(curDate);
		int year = c.get(Calendar.YEAR);
		// Calendar months start at 0, so a March date gives 2, which is the form DatePickerDialog
		// expects.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this,
				new PartnerQueryDateSetListener(this, index),
				year, month, day);
		dialog.show();
	}
	
	@Override
	public void submitPartnerQuery(String startTime,String endTime) {
		new FfpService(this).fetchPartnerRecords(startTime, endTime);
	}
	
	@Override
	public void onResult(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int resultCode = object.getInt("code");
			if (resultCode == 0) {
				String data = object.getString("data");
				// getString renders a JSON null as the text "null", so both an empty array and
				// null mean no records and produce a toast instead of the result page.
				if ("[]".equals(data) || "null".equals(data)) {
					Toast.makeText(this, "您在本时间内无其他累积记录",
							Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(this,
							FFPPartnerResultWebActivity.class);
					Bundle bd = new Bundle();
					bd.putString("data", data);
					intent.putExtras(bd);
					startActivity(intent);
				}
			} else {
				Toast.makeText(this,
						object.getString("message"),
						Toast.LENGTH_SHORT).show();
				// The server message is shown first; for the session-expiry codes the helper then
				// also clears the stored user and opens the login page.
				handleSessionExpired(resultCode);
			}
		} catch (JSONException e) {
			// Reached on an unparseable reply or a missing code, data or message field.
			Toast.makeText(this, "其他累积记录查询失败",
					Toast.LENGTH_LONG).show();
		}
	}
}
