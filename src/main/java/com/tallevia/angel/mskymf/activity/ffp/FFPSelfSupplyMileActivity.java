/*
 * Lets the user claim missing flight mileage from selfSupply.html. City choices go to
 * CityChooseActivity and come back in onActivityResult, which stores the departure or arrival city
 * and calls the page's getCity script. The city getters then return the stored code and name.
 * Travel details go to FfpService, and onResult maps the reply flag to one of three result
 * dialogs; the flag is kept for getSelfSupplyResult. The next button is relabelled and given
 * SelfSupplyShowDialogListener, and onCreateDialog builds the explanation dialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白鹭卡追补里程Activity
 */
public class FFPSelfSupplyMileActivity extends FFPWebActivity {
	
	/**
	 * Raw data value of the last successful reply, stored even when it is not Y, D or N.
	 */
	private String selfSupplyFlag;
	/**
	 * Null until a city is chosen; set only in onActivityResult.
	 */
	private StringBeanWithExtras depCity, arrCity;

	String dateText;

	/**
	 * Created once with the activity and shared by every date picker this screen opens.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener =
		new SelfSupplyDateSetListener(this);
	
	/**
	 * 获取当前出发城市的code值
	 */
	@Override
	public String getDepartureCityCode() {
		// The code is the first field of the chosen city; the second field holds its name.
		// Returns null before a departure city is chosen.
		return depCity != null ? depCity.getFirst() : null;
	}
	
	/**
	 * 获取当前到达城市的code值
	 */
	@Override
	public String getArrivalCityCode() {
		// Null until an arrival city is chosen, unlike the empty string the base class returns.
		return arrCity != null ? arrCity.getFirst() : null;
	}
	
	/**
	 * 获取当前的出发城市名称
	 */
	@Override
	public String getDepartureCityName() {
		// The name is the second field; null before a departure city is chosen.
		return depCity != null ? depCity.getSecond() : null;
	}
	
	@Override
	public String getArrivalCityName() {
		return arrCity != null ? arrCity.getSecond() : null;
	}
	
	/**
	 * 弹出选择城市对话框
	 */
	@Override
	public void openCityChooser(int which) {
		// which becomes the request code. In onActivityResult, 0 selects the departure city and
		// any other value selects the arrival city.
		Intent intent = new Intent();
		intent.setClass(this, CityChooseActivity.class);
		startActivityForResult(intent, which);
	}
	
	/**
	 * 接收后台返回的json数据，显示追补结果
	 */
	@Override
	public void onResult(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int resultCode = object.getInt("code");
			if (resultCode == 0) {
				selfSupplyFlag = object.getString("data");
				// Matching ignores case, so "y" also counts; a flag other than Y, D or N shows no
				// dialog at all.
				if ("Y".equalsIgnoreCase(selfSupplyFlag)) {
					showResultDialog(1);
				} else if ("D".equalsIgnoreCase(selfSupplyFlag)) {
					showResultDialog(2);
				} else if ("N".equalsIgnoreCase(selfSupplyFlag)){
					showResultDialog(3);
				}
			} else {
				Toast.makeText(this, object.getString("message"),
						Toast.LENGTH_SHORT).show();
				// The server message is shown before the session check, which may then also open
				// the login page.
				handleSessionExpired(resultCode);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "追补乘机奖励失败", Toast.LENGTH_LONG)
					.show();
		}
	}
	
	/**
	 * 提交里程追补请求
	 */
	@Override
	public void submitTravelInfo(String flightNo, String flightDate,
			String cabin, String flightSeg, String carrier, String ticketNo) {
		new FfpService(this).supplySelfMile(flightNo, flightDate,
				cabin, flightSeg, carrier, ticketNo);
	}
	
	/**
	 * 显示里程追补提交结果
	 */
	@Override
	public void showResultDialog(int resultCode) {
		String msg = "";
		// Codes 1, 2 and 3 match the Y, D and N flags in onResult; any other code still shows the
		// dialog, but with an empty message.
		switch (resultCode) {
		case 1:
			msg = "里程追补申请提交成功";
			break;
		case 2:
			msg = "存在重复申请记录";
			break;
		case 3:
			msg = "里程追补申请提交失败";
			break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示")
				.setMessage(msg)
				.setPositiveButton("确定", new SelfSupplyEmptyListener(this))
				.show();
	}
	
	/**
	 * 显示里程追补日期选择对话框
	 * @param date 初始日期
	 */
	@Override
	public void showDatePickerFor(String date) {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date curDate = new Date();
		try {
			// On a bad or null date the exception is caught and curDate keeps the current time, so
			// the picker opens on today.
			curDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		c.setTime(curDate);
		int year = c.get(Calendar.YEAR);
		// The month is zero-based, so a December date gives 11, which is the form DatePickerDialog
		// takes.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
				year, month, day);
		dialog.show();
	}
	
	/**
	 * 接收城市选择结果，更新界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
				Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// RESULT_OK is -1, so the custom result code 2 below is a separate branch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 出发城市选择
				depCity = (StringBeanWithExtras) intent
						.getSerializableExtra("city");
				break;
			// Every request code other than 0 is treated as the arrival city.
			default:// 到达城市选择
				arrCity = (StringBeanWithExtras) intent
						.getSerializableExtra("city");
				break;
			}
			// The same request code is passed to the page's getCity function, so the call names
			// the side that changed.
			webView.loadUrl("javascript:getCity(" + requestCode + ")");
		} else if (2 == resultCode) { //同时返回出发和到达城市，更新界面
			depCity = (StringBeanWithExtras) intent.getSerializableExtra("depCity");
			arrCity = (StringBeanWithExtras) intent.getSerializableExtra("arrCity");
			String url = "javascript:getCity(0);getCity(1);";
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setText("说明");
		// The inherited next button becomes an explanation button on this screen.
		nextButton.setOnClickListener(new SelfSupplyShowDialogListener(this));
		currentUrl = "file:///android_asset/html/ffp/selfSupply.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// id is ignored, so every managed dialog request builds the explanation dialog from
		// R.string.selfsupply.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("追补乘机奖励说明");
		builder.setMessage(R.string.selfsupply);
		builder.setPositiveButton("确定", new SelfSupplyDismissListener(this));
		return builder.create();
	}
	
	@Override
	public String getSelfSupplyResult() {
		// Null until the first successful reply, unlike the empty default in the base class.
		return selfSupplyFlag;
	}
}
