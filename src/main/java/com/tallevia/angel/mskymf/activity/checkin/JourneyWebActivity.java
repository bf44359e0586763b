/*
 * Shows the journey found for the entered documents and lets the user query flights for a mobile
 * number. The page reads the journey JSON through getJourneyData and calls queryFlightsByMobile
 * with the number. A successful reply opens PsrFltWebActivity with the reply data and the same
 * sid. An error code or a parse failure leaves the user here with a toast.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json展现
 * 
 * 
 */
public class JourneyWebActivity extends CheckinWebActivity {
	private String passData;
	private String sid;

	@Override
	public final String getJourneyData() {
		return passData;
	}

	// 提交行程信息，进入下一界面
	@Override
	public final void queryFlightsByMobile(String mobile) {
		// The mobile number typed on the page is sent with the sid; the reply is handled in
		// handleResponse.
		new CheckinRequester(this).requestFlightsBySid(sid, mobile);
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面 创建时调用
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extras are used directly, so callers must start this screen with both data and sid
		// extras.
		Bundle bundle = this.getIntent().getExtras();
		passData = bundle.getString("data");
		sid = bundle.getString("sid");
		// 初始化页面Url
		currentUrl = "file:///android_asset/html/checkin/journey.html";
		// 响应Json，页面加载
		webView.loadUrl(currentUrl);
	}

	/**
	 * 重载回调函数，请求资源完成后返回调用回调函数处理应答
	 */
	@Override
	public final void handleResponse(String response) {
		try {
			// 将json解析为org.json.JSONObject对象
			JSONObject jsonResponse = new JSONObject(response);

			// If code is 0 but the data field is missing, getString throws JSONException, so the
			// generic failure toast appears instead of a server message.
			int result = jsonResponse.getInt("code");

			// 判断服务是否成功响应
			if (result == 0) {
				String data = jsonResponse.getString("data");
				// 跳转到乘机人、同行人页面WebActivity
				Intent intent = new Intent();
				intent.setClass(JourneyWebActivity.this,
						PsrFltWebActivity.class);

				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("sid", sid);
				intent.putExtras(bundle);

				startActivity(intent);
			} else {
				// 显示错误消息
				String message = jsonResponse
						.getString("message");
				Toast.makeText(JourneyWebActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(JourneyWebActivity.this, "航班旅客信息查询失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
