/*
 * Mileage-freeze record query screen. showDatePicker opens a picker seeded from the page's date,
 * and queryFreezeRecords sends the range to FfpService. handleResponse reads the reply: when
 * allCount is positive, it takes the list at ffpFreezeRdXMLBean.message.recordList.record, keeps
 * it for getFreezeRecords, and opens FFPFreezeRecordRdRltActivity with the list and count. A zero
 * count, an error code or malformed JSON ends in a toast.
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

/**
 * 类说明：FFP与冻结记录查询
 */
public class FFPFreezeRecordRdActivity extends FFPWebActivity {

	private int allCount;
	private String records;
	private final int defaultDateField = 0;
	/**
	 * Overwritten before each picker opens; the FreezeRecordDateSetListener receives this
	 * activity.
	 */
	int dateField = 0;

	@Override
	public final void handleResponse(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if (code == 0) {
				String data = jo.getString("data");
				// The data value is JSON held as text, so it is parsed again before reading
				// allCount.
				JSONObject record = new JSONObject(data);
				allCount = record.getInt("allCount");
				if (allCount > 0) {
					JSONObject xmlBean = record.getJSONObject("ffpFreezeRdXMLBean");
					JSONObject message = xmlBean.getJSONObject("message");
					JSONObject recordList = message.getJSONObject("recordList");
					// Stored as JSON text; whether the value is one object or an array, the result
					// screen receives the text unchanged.
					records = recordList.getString("record");
					
					Intent intent = new Intent();
					intent.setClass(FFPFreezeRecordRdActivity.this, FFPFreezeRecordRdRltActivity.class);
					Bundle extras = new Bundle();
					extras.putString("data", records);
					// These keys must match those read by FFPFreezeRecordRdRltActivity.
					extras.putInt("allCount", allCount);
					intent.putExtras(extras);
					startActivity(intent);
				} else {
					Toast.makeText(FFPFreezeRecordRdActivity.this, "您在本时间内无里程冻结记录", Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(FFPFreezeRecordRdActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
				// A reply without "message" throws first and shows the generic failure toast
				// instead.
				super.handleSessionExpired(code);
			}
		} catch (JSONException je) {
			Toast.makeText(FFPFreezeRecordRdActivity.this, "里程冻结记录查询失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void showDatePicker(int dateField, String date) {
		this.dateField = dateField;
		
		Calendar calendar = Calendar.getInstance(Locale.CHINA);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		try{
			// On a null or unparsable date, the exception is caught and the picker opens on today.
			curDate = sdf.parse(date);
		} catch(Exception e){
			e.printStackTrace();
		}
		calendar.setTime(curDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// The month is zero-based in both Calendar and DatePickerDialog, so it is passed straight
		// through.
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(FFPFreezeRecordRdActivity.this, new FreezeRecordDateSetListener(this), year, month, day);
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.nextButton.setVisibility(View.INVISIBLE);

		this.currentUrl = "file:///android_asset/html/ffp/freezeRecordQuery.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	public final void queryFreezeRecords(String beginDate, String endDate) {
		FfpService ffpService = new FfpService(FFPFreezeRecordRdActivity.this);
		ffpService.fetchFreezeRecords(beginDate, endDate);
	}

	@Override
	public final String getFreezeRecords() {
		// Null until a successful response with records.
		return this.records;
	}

}
