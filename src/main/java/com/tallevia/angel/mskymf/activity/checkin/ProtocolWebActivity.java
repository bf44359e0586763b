/*
 * Shows the service agreement and lets the user pick a departure city. Picking a city re-queries
 * the agreement for it and reopens this same activity with the new data. The incoming data is a
 * JSON string that carries the sid and a depCityList array of objects with chname and code fields.
 * From the page the user can move on to InfoInputWebActivity with the sid and a city, or open a
 * link in another app.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolWebActivity extends CheckinWebActivity {
	private String passData;

	private String sid;

	/**
	 * Refilled each time the city dialog opens, so the click handler reads the same list whose
	 * labels are on screen.
	 */
	JSONArray depCityList;

	/**
	 * Kept on this instance between dialog openings; after a successful city query, the new
	 * instance starts again at 0.
	 */
	int selectedIndex = 0;

	@Override
	public final String getProtocolData() {
		return passData;
	}

	// 判断返回数据，显示消息
	@Override
	public final void handleResponse(String response) {
		try {
			// 将json解析为org.json.JSONObject对象
			JSONObject jsonResponse = new JSONObject(response);

			int result = jsonResponse.getInt("code");
			// 判断服务是否成功响应
			if (result == 0) {
				String data = jsonResponse.getString("data");
				// 跳转到服务协议界面ProtocolWebActivity
				Intent intent = new Intent();
				intent.setClass(ProtocolWebActivity.this,
						ProtocolWebActivity.class);
				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("sid", sid);
				intent.putExtras(bundle);

				// Restarting the same class with the new extras reloads the agreement for the
				// chosen city, and the finish call drops the old copy.
				startActivity(intent);
				finish(); // 显示数据后,finish
			} else {
				String message = jsonResponse
						.getString("message");
				Toast.makeText(ProtocolWebActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(ProtocolWebActivity.this, "服务协议查询失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 页面切换至证件信息录入界面
	@Override
	public final void openInfoInput(String depCity) {
		Intent intent = new Intent();
		intent.setClass(ProtocolWebActivity.this, InfoInputWebActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("sid", sid);
		bundle.putString("depCity", depCity);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	// 提交
	@Override
	public final void queryProtocolByCity(String depCity) {
		new CheckinRequester(ProtocolWebActivity.this).requestProtocolByCity(
				sid, depCity);
	}

	// 打开链接的Activity
	@Override
	public final void openUrl(String url) {
		Uri uri = Uri.parse(url);
		// ACTION_VIEW hands the parsed address to whichever installed app handles it.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	// 出发城市
	@Override
	public final void showDepCityDialog() {
		depCityList = new JSONArray();
		String[] options = null;
		try {
			JSONObject data = new JSONObject(passData);
			depCityList = data.getJSONArray("depCityList");
			// If depCityList is missing, the exception skips this allocation, so options stays
			// null and the dialog has no rows.
			options = new String[depCityList.length()];
			for (int i = 0; i < depCityList.length(); i++) {
				options[i] = depCityList.getJSONObject(i).getString("chname");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AlertDialog dialog = new AlertDialog.Builder(ProtocolWebActivity.this)
				.setTitle("出发城市")
				.setSingleChoiceItems(options, selectedIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								selectedIndex = which;
								dialog.dismiss();
								try {
									// The server receives the city's code field, not the chname
									// shown in the list.
									String depCity = depCityList.getJSONObject(
											selectedIndex).getString("code");
									queryProtocolByCity(depCity);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}).setNegativeButton("取消", null).create();
		dialog.show();
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面 创建时调用
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化data
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			passData = bundle.getString("data");
		}

		try {
			JSONObject data = new JSONObject(passData);
			// Here sid is read from inside the data JSON, whereas the other screens receive it as
			// a separate extra.
			sid = data.getString("sid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		currentUrl = "file:///android_asset/html/checkin/protocol.html";
		// 响应Json，页面加载
		webView.loadUrl(currentUrl);
	}
}
