/*
 * Runs the seat-confirmation step of check-in. It loads the confirm page, feeds it the passenger
 * data from the previous screen, and sends the chosen passenger, family name and seat preference
 * to the server. A successful reply opens HandleSuccessWebActivity with the reply data and the
 * same sid. A failure keeps the user here with a toast.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值机办理界面
 * 
 * 
 */
public class HandleCheckinWebActivity extends CheckinWebActivity {
	private String passData;
	private String sid;

	// 页面的url
	String pageUrl = "";

	@Override
	public final String getHandleData() {

		return passData;
	}

	// 提交请求
	@Override
	public final void submitCheckin(String psId, String familyName,
			String perferSeat) {
		// 值机办理
		String opId = sid;
		// The session id is passed as the operator id, together with the fixed MF argument; the
		// reply comes back through handleResponse below.
		new CheckinRequester(this).requestAcceptPsr(opId, "MF", psId,
				familyName, perferSeat);
	}

	// 座位类型
	@Override
	public final void showSeatDialog() {
		// The dialog always opens with the first option ticked, and the choice is handled by a
		// SeatPositionListener that receives this activity.
		int selectedIndex = 0;
		String[] options = new String[] { "靠前靠窗", "靠前靠过道", "靠后靠窗", "靠后靠过道" };
		AlertDialog dialog = new AlertDialog.Builder(
				HandleCheckinWebActivity.this).setTitle("请选择座位类型")
				.setSingleChoiceItems(options, selectedIndex,
						new SeatPositionListener(HandleCheckinWebActivity.this))
				.setNegativeButton("取消", null).create();
		dialog.show();
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面 创建时调用onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化data
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			passData = bundle.getString("data");
			sid = bundle.getString("sid");
		}

		// 初始化页面Url
		pageUrl = "file:///android_asset/html/checkin/confirm.html";
		// 页面加载
		webView.loadUrl(pageUrl);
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

			if (result == 0) {
				String data = jsonResponse.getString("data");
				// 跳转到办理成功界面HandleSuccessWebActivity
				Intent intent = new Intent();
				intent.setClass(HandleCheckinWebActivity.this,
						HandleSuccessWebActivity.class);
				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("sid", sid);
				intent.putExtras(bundle);

				// This screen is not finished, so it stays on the back stack beneath the success
				// screen after a successful check-in.
				startActivity(intent);
			} else {
				String message = jsonResponse
						.getString("message");
				// 显示错误消息
				Toast.makeText(HandleCheckinWebActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(HandleCheckinWebActivity.this, "值机办理失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
