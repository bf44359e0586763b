/*
 * Base class for the frequent-flyer web screens. onCreate registers an FFPGap built on this
 * activity as the JavaScript object MskyGap. Because subclasses call super.onCreate before loading
 * their page, the object is in place for that page. Almost every other method is a hook that does
 * nothing or returns an empty string or 0, and each screen overrides only the hooks it needs. The
 * shared behaviour is handleSessionExpired, which opens login for three error codes, and the
 * options menu, which offers a logout item while a frequent-flyer user is stored.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.FFPGap;

/**
 * 常客WebActivity
 */
public class FFPWebActivity extends WebActivity {

	/**
	 * 常客Gap
	 */
	private FFPGap gap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gap = new FFPGap(this);
		// Registered before configureWebView and before any subclass calls loadUrl, so the
		// interface is available to the first page the subclass loads.
		webView.addJavascriptInterface(gap, "MskyGap");
		// 配置WebView
		configureWebView(webView);
	}

	/**
	 * Default action hooks do nothing, so a screen that does not override one ignores the call.
	 */
	public void onSaveRecord(String url, String record) {
	}

	public void onQuery(String url, String record) {
	}

	public void onUpdate(String url, String record) {
	}
	
	public void onAction(String url, String record) {
	}
	
	public void onDelete(String url, String record) {
	}
	
	public void onBack(String record) {
	}

	public void onClose() {
	}

	/**
	 * Default text getters return an empty string rather than null; some subclasses override them
	 * with fields that can be null.
	 */
	public String getPageData() {
		return "";
	}
	
	public String getCode() {
		return "";
	}

	public String getRuleText() {
		return "";
	}

	public String getServiceContent() {
		return "";
	}
	
	public String getPartnerRecords() {
		return "";
	}
	
	public String getContent() {
		return "";
	}

	public String getPageTitle() {
		return "";
	}

	public String getHint() {
		return "";
	}

	public String getPageInfo() {
		return "";
	}

	/**
	 * Numeric getters default to 0.
	 */
	public int getMaxCount() {
		return 0;
	}
	
	public int getDisplayMode() {
		return 0;
	}

	public void onDismiss() {}

	public void refreshPage() {
	}
	
	public String getSelfSupplyResult() {
		return "";
	}
	
	public void submitTravelInfo(String flightNo, String flightDate, String cabin, String flightSeg, String carrier, String ticketNo) {
	}
	
	public int getStatus() {
		return 0;
	}
	
	public void openCityChooser(int which) {
	}
	
	public void showCardTypeDialog() {
	}
	
	public void showMsgWayDialog() {
	}
	
	public void openServiceRule() {
	}
	
	public String getUserName() {
		return "";
	}
	
	public String getCardNo() {
		return "";
	}
	
	public void submitRegisterData(String jsonData) {
	}
	
	/**
	 * FFPSelfSupplyMileActivity overrides the four city getters to return null before a choice,
	 * instead of this empty string.
	 */
	public String getDepartureCityCode() {
		return "";
	}
	
	public String getArrivalCityCode() {
		return "";
	}
	
	public String getDepartureCityName() {
		return "";
	}
	
	public String getArrivalCityName() {
		return "";
	}
	
	public String getResultData() {
		return "";
	}
	
	public void showResultDialog(int resultCode) {
	}
	
	public void showDatePicker(int index, String date) {}

	public void showDatePickerFor(String date) {}

	public void submitSupplyRecord(String startTime, String endTime) {}
	
	public void submitPartnerQuery(String startTime, String endTime) {}
	
	public void onReload() {}

	public String getExchangeRecords() {
		return "";
	}

	public String getFfpInfo() {
		return "";
	}

	public String getUserInfoJson() {
		return "";
	}

	public String getExchangeData() {
		return "";
	}

	public String getFlightData() {
		return "";
	}

	public String getOutline() {
		return "";
	}

	public String getFlyRecord() {
		return "";
	}

	public String getFreezeRecords() {
		return "";
	}

	public String getMileRecords() {
		return "";
	}

	public String getOtherExchangeData() {
		return "";
	}

	public int getExchangeCount() {
		return 0;
	}

	public int getFlightCount() {
		return 0;
	}

	public int getFreezeCount() {
		return 0;
	}

	public int getOtherExchangeCount() {
		return 0;
	}

	public void queryFfpInfo() {}

	public void queryOutline() {}

	public void queryFlyRecord() {}

	public void queryMileRecords() {}

	public void openRegister() {}

	public void openFlightQuery() {}

	public void openExchangeRd() {}

	public void openPartnerQuery() {}

	public void openSelfSupplyMile() {}

	public void openSupplyRecordQuery() {}

	public void openMileRecordResult() {}

	public void openFlyRecordResult() {}

	public void openFreezeRecord() {}

	public void openOtherExchangeRd() {}

	public void queryExchangeRecords(String beginDate, String endDate) {}

	public void queryFlightRecords(String beginDate, String endDate) {}

	public void queryFreezeRecords(String beginDate, String endDate) {}

	public void doLogin(String cardNo, String password) {}

	public void modifyProfile(String jsonData) {}

	public String getRegisterData() {
		return "";
	}
	
	public int getPageType() {
		return 0;
	}
	
	/**
	 * Page lifecycle hooks with no default behaviour.
	 */
	public void onPageStart() {
		
	}

	public void onPageFinish() {
		
	}

	public void onPageError() {
		
	}

	public void onPageShow() {
		
	}

	public void onPageHide() {
		
	}

	public void onPageStop() {
		
	}

	public void onCancel() {
		
	}

	public void onPageRestart() {
		
	}
	
	/**
	 * 统一处理后台网络交互界面的错误信息，登录失效时注销并跳转到登录界面
	 * 
	 * @param code
	 *            错误码
	 */
	public final void handleSessionExpired(int code) {
		// Only these three codes trigger anything; any other code, including 0, returns without
		// effect.
		if ((-10502 == code) || (-10504 == code)
				|| (-10506 == code)) {
			FfpService ffpService = new FfpService(
					this);
			// The stored user is cleared only if one exists, but the login screen opens either
			// way.
			if (ffpService.getFfpUser() != null) {
				ffpService.clearFfpUser();
			}
			// Login opens on top of this screen; this activity is not finished, so Back returns to
			// it.
			Intent intent = new Intent();
			intent.setClass(this, FFPLoginWebActivity.class);
			startActivity(intent);
		}
	}
	
	public void onResultStored(int resultCode, String activityName) {
		
	}
	
	public void onRefresh() {}

	public void onRequestResult(int resultCode, String activityName)
	{
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		//判断用户是否已登录过
		FfpService ffpService = new FfpService(this);
		// The logout item is added only while a frequent-flyer user is stored at the time the menu
		// is created.
		if (ffpService.getFfpUser() != null) {
			menu.add(0, 7, 0,
					"注销常客").setIcon(R.drawable.menu_logout);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		// Item 7 only opens a confirmation dialog; nothing is cleared in this method.
		case 7:// 注销常客
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle("系统提示").setMessage("您是否注销本次白鹭卡登录?")
					.setPositiveButton("是",
							new WebGoHomeDialogListener(this))
					.setNegativeButton("否",
							new WebEmptyDialogListener(this)).show();
			break;
		}
		// Every item, 7 included, is still passed on to the superclass handler.
		return super.onOptionsItemSelected(menuItem);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Item 6 is not added in this class; it is looked up and hidden each time the menu is
		// prepared.
		MenuItem menuItem = menu.findItem(6);
		menuItem.setVisible(false);
		return true;
	}

}
