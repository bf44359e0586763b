/*
 * Flight-record query screen. showDatePicker opens a picker seeded from the page's date, and
 * queryFlightRecords sends the range to FfpService. handleResponse reads the reply: when allCount
 * is positive, it takes the list at ffpFlightRdXMLBean.message.recordList.record and opens
 * FFPFlightRdRltActivity with the list and count. A zero count, an error code or malformed JSON
 * ends in a toast.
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
 * 类说明：白鹭卡里程清单查询
 * 
 */
public class FFPFlightRdActivity extends FFPWebActivity {

	private int allCount;
	private String records;
	/**
	 * Updated from the page's argument before each picker opens; the activity is passed to the
	 * FlightRdDateSetListener.
	 */
	int dateField = 0;

	@Override
	public final void handleResponse(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if (code == 0) {
				String data = jo.getString("data");
				// The data field is itself a JSON string and needs a second parse.
				JSONObject record = new JSONObject(data);
				allCount = record.getInt("allCount");
				if (allCount > 0) {
					JSONObject xmlBean = record.getJSONObject("ffpFlightRdXMLBean");
					JSONObject message = xmlBean.getJSONObject("message");
					JSONObject recordList = message.getJSONObject("recordList");
					// A missing key anywhere on this path throws JSONException, which leads to the
					// failure toast and no navigation.
					records = recordList.getString("record");

					Intent intent = new Intent();
					intent.setClass(FFPFlightRdActivity.this, FFPFlightRdRltActivity.class);
					Bundle extras = new Bundle();
					extras.putString("data", records);
					// These extra keys must match the ones FFPFlightRdRltActivity reads in
					// onCreate.
					extras.putInt("allCount", allCount);
					intent.putExtras(extras);
					startActivity(intent);
				} else {
					Toast.makeText(FFPFlightRdActivity.this, "您在本时间内无乘机记录", Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(FFPFlightRdActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
				// Only reached if "message" exists; otherwise the catch shows the generic failure
				// toast.
				super.handleSessionExpired(code);
			}
		} catch (JSONException je) {
			Toast.makeText(FFPFlightRdActivity.this, "乘机记录查询失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void showDatePicker(int dateField, String date) {
		this.dateField = dateField;

		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		try {
			// A null or badly formed date is caught, leaving curDate at the current time, so the
			// picker starts on today.
			curDate = sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		calendar.setTime(curDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(FFPFlightRdActivity.this, new FlightRdDateSetListener(this), year, month, day);
		dialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setVisibility(View.INVISIBLE);

		this.currentUrl = "file:///android_asset/html/ffp/flightRecordQuery.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	public final void queryFlightRecords(String beginDate, String endDate) {
		FfpService ffpService = new FfpService(FFPFlightRdActivity.this);
		ffpService.fetchFlightRecords(beginDate, endDate);
	}

}
