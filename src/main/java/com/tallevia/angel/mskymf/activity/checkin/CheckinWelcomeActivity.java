/*
 * Shows a transitional page while it asks the server for the welcome data. A successful reply goes
 * to ProtocolWebActivity and this screen closes itself. The request is sent from onCreate, and the
 * answer arrives through handleResponse. That method expects a JSON object whose code field is 0
 * on success and whose message field explains any other code.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机值机-欢迎界面
 * 
 * 
 */

public class CheckinWelcomeActivity extends CheckinWebActivity {

	/**
	 * 重载Activity生命周期方法，使该Activity根据设定加载相应的界面 Activity创建时调用
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化页面Url
		currentUrl = "file:///android_asset/html/checkin/transitional.html";
		// 页面加载
		webView.loadUrl(currentUrl);

		// 请求欢迎页面
		new CheckinRequester(this).requestWelcome();
	}

	/**
	 * 重载回调函数，请求资源完成后返回调用回调函数处理应答
	 */
	@Override
	public final void handleResponse(String response) {
		try {
			// 将json解析为org.json.JSONObject对象
			JSONObject jsonResponse = new JSONObject(response);

			// getInt throws JSONException when code is missing or not numeric, and that exception
			// lands in the generic failure toast below.
			int result = jsonResponse.getInt("code");
			// 判断服务是否成功响应
			if (result == 0) {
				String data = jsonResponse.getString("data");
				// 跳转到服务须知界面WebActivity
				Intent intent = new Intent();
				intent.setClass(CheckinWelcomeActivity.this,
						ProtocolWebActivity.class);
				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				intent.putExtras(bundle);

				// Calling finish after startActivity removes this transitional screen from the
				// back stack, so Back from the protocol screen skips over it.
				startActivity(intent);
				// 结束该activity
				finish();
			} else {
				// 显示错误消息
				String message = jsonResponse
						.getString("message");
				Toast.makeText(CheckinWelcomeActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(CheckinWelcomeActivity.this, "服务须知查询失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
