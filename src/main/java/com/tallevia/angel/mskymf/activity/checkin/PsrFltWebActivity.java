/*
 * Lists the passengers on the found flight and lets the user either continue to seat check-in or
 * cancel an existing check-in. Cancelling sends the passengers string with the sid. A successful
 * reply starts a fresh copy of this activity with the new data and pwFlag set. That copy hides the
 * back button, shows a cancelled toast, and has onKeyDown swallow the Back key.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示乘机人、其他乘机人姓名
 * 
 * 
 */
public class PsrFltWebActivity extends CheckinWebActivity {
	private String passData;
	private String sid;

	/**
	 * True only on an instance started after a successful cancellation; it is read from the extras
	 * in onCreate.
	 */
	private boolean pwFlag = false;

	@Override
	public final String getPsrData() {
		return passData;
	}

	// 取消值机
	@Override
	public final void cancelCheckin(String passengers) {
		new CheckinRequester(PsrFltWebActivity.this)
				.requestDeletePsr(passengers, sid);
	}

	// 提交请求，进入下一界面
	@Override
	public final void openHandleCheckin() {
		Intent intent = new Intent();
		intent.setClass(PsrFltWebActivity.this, HandleCheckinWebActivity.class);
		// 传递data
		Bundle bundle = new Bundle();
		bundle.putString("data", passData);
		bundle.putString("sid", sid);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();
		passData = bundle.getString("data");
		sid = bundle.getString("sid");
		currentUrl = "file:///android_asset/html/checkin/psrflt.html";
		// 页面加载,响应Json
		webView.loadUrl(currentUrl);

		// 取消值机的标志
		pwFlag = bundle.getBoolean("pwFlag");
		if (pwFlag == true) {
			preButton.setVisibility(View.INVISIBLE);
			Toast.makeText(PsrFltWebActivity.this, "已取消值机",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重载回调函数，请求资源完成后返回调用回调函数处理应答
	 */
	@Override
	public final void handleResponse(String response) {
		try {
			// 将json解析为org.json.JSONObject对象
			JSONObject jsonResponse = new JSONObject(response);

			int result = jsonResponse.getInt("code");

			// 服务是否响应成功
			if (result == 0) {
				String data = jsonResponse.getString("data");
				Intent intent = new Intent();
				intent.setClass(PsrFltWebActivity.this,
						PsrFltWebActivity.class);
				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("sid", sid);
				bundle.putBoolean("pwFlag", true);
				intent.putExtras(bundle);

				// The current instance is not finished, so the pre-cancellation list stays
				// underneath the new one.
				startActivity(intent);
			} else {
				// 显示错误消息
				String message = jsonResponse
						.getString("message");
				// A message ending with -10421 is replaced by a fixed verification-code text that
				// repeats that code; any other message is shown as received.
				if (message.endsWith("-10421")) {
					Toast.makeText(PsrFltWebActivity.this,
							"请输入正确的验证码，错误代码：-10421", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PsrFltWebActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			Toast.makeText(PsrFltWebActivity.this, "取消值机失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 已取消值机时点击“回退键”失效，keyCode 是被按下的键的键值，event 是键事件对象
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pwFlag == true) {
				return true; // 如果pwFlag为真，说明已经取消了值机，屏蔽“回退键”
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
