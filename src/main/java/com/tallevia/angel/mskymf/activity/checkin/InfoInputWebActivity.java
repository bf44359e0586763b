/*
 * Collects the passenger's name, document type, document number and mobile for a departure city
 * chosen on the previous screen, then queries the journey for them. The page calls submitDocument,
 * which packs these values and the departure city into an ItemInfo and sends it with the sid. A
 * successful reply opens JourneyWebActivity with the reply data and the sid. The document-type
 * dialog opens with certType as its ticked option.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.CheckinRequester;
import com.tallevia.angel.mskymf.domain.item.ItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件信息录入界面
 * 
 * 
 */

public class InfoInputWebActivity extends CheckinWebActivity {
	private String sid;
	private String depCity;

	// 证件类型
	int certType = 0;

	// 页面的url
	String pageUrl = "";

	// 信息提交，进入下一界面
	@Override
	public final void submitDocument(String name, String certCode,
			String certNo, String mobile) {
		// 发送服务
		CheckinRequester cr = new CheckinRequester(InfoInputWebActivity.this);
		// Fields map as follows: name holds the passenger name, code the document type, type the
		// number, remark the mobile, and value the departure city.
		ItemInfo item = new ItemInfo();
		item.setName(name);
		item.setCode(certCode);
		item.setType(certNo);
		item.setRemark(mobile);
		item.setValue(depCity);

		// 查询行程
		cr.requestJourney(sid, item);
	}

	// 证件类型
	@Override
	public final void showCertTypeDialog() {
		// The option order fixes the index meaning, so 0, 1 and 2 match the three entries in turn;
		// the listener also receives this array.
		final String[] options = new String[] { "身份证", "护照", "电子客票号" };
		AlertDialog dialog = new AlertDialog.Builder(InfoInputWebActivity.this)
				.setTitle("证件类型")
				.setSingleChoiceItems(options, certType,
						new CertTypeListener(InfoInputWebActivity.this, options))
				.setNegativeButton("取消", null).create();
		dialog.show();
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面 创建时调用
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化data
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, sid and depCity stay null, and those nulls are what the next journey
		// request is given.
		if (bundle != null) {
			sid = bundle.getString("sid");
			depCity = bundle.getString("depCity");
		}

		// 初始化页面Url
		pageUrl = "file:///android_asset/html/checkin/infoInput.html";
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
			// 判断服务是否成功响应
			if (result == 0) {
				String data = jsonResponse.getString("data");
				// 跳转到行程界面JourneyWebActivity
				Intent intent = new Intent();
				intent.setClass(InfoInputWebActivity.this,
						JourneyWebActivity.class);
				// 传递data
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("sid", sid);
				intent.putExtras(bundle);

				startActivity(intent);
			} else {
				// 显示错误
				String message = jsonResponse
						.getString("message");
				Toast.makeText(InfoInputWebActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(InfoInputWebActivity.this, "行程查询失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
