/*
 * Exchange-record query screen. The local page asks for a date range: showDatePicker opens a
 * picker seeded from the given date, and queryExchangeRecords passes the range to FfpService.
 * handleResponse then reads the reply. If allCount is positive, it pulls the record list out of
 * ffpExchangeRdXMLBean.message.recordList.record, keeps it, and opens FFPExchangeRdRltActivity
 * with that list and the count. A zero count, a non-zero code or malformed JSON each end in a
 * toast.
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
 * 类说明：白鹭卡兑换记录查询
 */
public class FFPExchangeRdActivity extends FFPWebActivity {

	private String records;
	private int allCount;
	private final int defaultDateField = 0;
	/**
	 * Set from the page's argument each time a picker opens, before the dialog is shown, and kept
	 * on this activity, which the date listener receives.
	 */
	int dateField = 0;
	

	/**
	 * 显示日期选择器对话框
	 */
	@Override
	public final void showDatePicker(int dateField, String date) {
		this.dateField = dateField;

		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// A date that is null or not in yyyy-MM-dd form fails to parse; the catch keeps curDate as
		// now, so the picker opens on today.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		try{
			curDate = sdf.parse(date);
		} catch(Exception e){
			e.printStackTrace();
		}
		calendar.setTime(curDate);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (March gives 2), which is the same convention
		// DatePickerDialog takes, so no adjustment is needed.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(FFPExchangeRdActivity.this, new ExchangeDateSetListener(this), year, month, day);
		dialog.show();
	}

	
	@Override
	public final void handleResponse(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if (code == 0) {
				String data = jo.getString("data");
				// data holds a JSON document encoded as a string, so it is parsed a second time.
				JSONObject record = new JSONObject(data);
				allCount = record.getInt("allCount");
				if (allCount > 0) {
					JSONObject xmlBean = record.getJSONObject("ffpExchangeRdXMLBean");
					JSONObject message = xmlBean.getJSONObject("message");
					JSONObject recordList = message.getJSONObject("recordList");
					// getString returns the record value as JSON text whether it is an object or
					// an array, and that text is what gets passed on.
					records = recordList.getString("record");

					Intent intent = new Intent();
					intent.setClass(FFPExchangeRdActivity.this, FFPExchangeRdRltActivity.class);
					Bundle extras = new Bundle();
					extras.putString("data", records);
					// The keys "data" and "allCount" must match what FFPExchangeRdRltActivity
					// reads.
					extras.putInt("allCount", allCount);
					intent.putExtras(extras);
					startActivity(intent);
				} else {
					Toast.makeText(FFPExchangeRdActivity.this, "您在本时间内无乘机兑换记录", Toast.LENGTH_LONG).show();
				}

			} else {
				// If "message" is missing, this throws, so the generic failure toast appears and
				// handleSessionExpired is not reached.
				Toast.makeText(FFPExchangeRdActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException je) {
			Toast.makeText(FFPExchangeRdActivity.this, "乘机兑换记录查询失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setVisibility(View.INVISIBLE);

		this.currentUrl = "file:///android_asset/html/ffp/flightExchangeQuery.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	public final void queryExchangeRecords(String beginDate, String endDate) {
		FfpService ffpService = new FfpService(FFPExchangeRdActivity.this);
		// The third argument is passed as the literal "22".
		ffpService.fetchExchangeRecords(beginDate, endDate, "22");
	}

	@Override
	public final String getExchangeRecords() {
		// Null until a response with a positive allCount arrives; after that it keeps the last
		// list.
		return this.records;
	}

}
