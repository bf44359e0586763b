/*
 * Base activity shared by the check-in screens. It builds a CheckinGap bound to itself, registers
 * it on the inherited web view under the name MskyGap, and then configures the view. It also
 * declares the page-facing hooks with empty defaults: the getters return an empty string and the
 * actions do nothing. Each subclass overrides only the hooks its own page uses.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.CheckinGap;

/**
 * 登机牌相关界面共用的Activity类
 * 
 * 
 */

public class CheckinWebActivity extends WebActivity {
	/**
	 * Bridge object for the web view. It is created in onCreate, so it stays null until a
	 * subclass's call to super.onCreate has run.
	 */
	private CheckinGap gap = null;

	/**
	 * 对话框选择后回填页面的脚本
	 */
	public String scriptUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化
		gap = new CheckinGap(this);
		// 为脚本语言添加处理类
		webView.addJavascriptInterface(gap, "MskyGap");

		// The bridge is added before configureWebView, and subclasses call loadUrl only after this
		// onCreate returns, so every page can reach MskyGap.
		configureWebView(webView);
	}

	//--------------------------暴露给js的函数--------------------------
	public String getProtocolData() {

		// The getter defaults here and below return an empty string rather than null, so a screen
		// that does not override one still hands back a usable string.
		return "";
	}

	public void submitCheckin(String psId, String familyName, String perferSeat) {

	}

	public void submitDocument(String name, String certCode,
			String certNo, String mobile) {

	}

	public String getJourneyData() {

		return "";
	}

	public void queryFlightsByMobile(String mobile) {

	}

	public void openInfoInput(String message) {

	}

	public String getPsrData() {

		return "";
	}

	public void cancelCheckin(String passengers) {

	}

	public String getHandleData() {

		return "";
	}

	public void openHandleCheckin() {
	}

	public String getSuccessData() {

		return "";
	}

	public void openEboardingPass() {

	}

	public void openQrCode() {

	}

	public void showSeatDialog() {

	}

	public void showCertTypeDialog() {

	}

	public void queryProtocolByCity(String depCity) {

	}

	public void showDepCityDialog() {

	}

	public String getEboardingData() {

		return "";
	}

	public void openUrl(String url) {

	}

}
