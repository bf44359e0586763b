/*
 * Queries other exchange records for a date range. The page picks dates through showDatePicker and
 * then calls queryExchangeRecords. handleResponse either opens FFPOtherExchangeRdRltActivity with
 * the raw record string and the count, or shows a toast when the count is zero.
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

public class FFPOtherExchangeRdActivity extends FFPWebActivity {
	/**
	 * Package-private and set before the picker opens, so it records which page field the chosen
	 * date belongs to while OtherExchangeDateSetListener holds this activity.
	 */
	int dateTarget = 0;
	private int recordCount;
	private String recordData;
	private final int defaultMode = 0;

	@Override
	public final void showDatePicker(int dateTarget, String startDate) {
		this.dateTarget = dateTarget;
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date date = new Date();

		// A null or unparsable startDate only prints the error, and the picker opens on the
		// current date because date keeps its initial value. Calendar months are zero-based, so a
		// March start date opens with month index 2.
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		calendar.setTime(date);

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new OtherExchangeDateSetListener(this), year, month, day);
		datePickerDialog.show();
	}

	@Override
	public final void handleResponse(String string) {
		try {
			JSONObject json = new JSONObject(string);
			int code = json.getInt("code");

			if (code == 0) {
				String data = json.getString("data");
				JSONObject jsonObject = new JSONObject(data);
				this.recordCount = jsonObject.getInt("allCount");

				// allCount must be present even for an empty result, or the catch toast is shown
				// instead. Only a positive count reads the nested record list, and its record
				// value is forwarded as text rather than parsed.
				if (this.recordCount > 0) {
					this.recordData = jsonObject.getJSONObject("ffpExchangeRdXMLBean").getJSONObject("message").getJSONObject("recordList").getString("record");
					Intent intent = new Intent();
					intent.setClass(this, FFPOtherExchangeRdRltActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("data", this.recordData);
					bundle.putInt("allCount", this.recordCount);
					intent.putExtras(bundle);
					this.startActivity(intent);
				} else {
					Toast.makeText(this, "您在本时间内无其他兑换记录", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "其他兑换记录查询失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void queryExchangeRecords(String startDate, String endDate) {
		FfpService ffpService = new FfpService(this);
		ffpService.fetchExchangeRecords(startDate, endDate, "~22");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/ffp/otherExchangeQuery.html";
		webView.loadUrl(currentUrl);
	}
}
