/*
 * Confirms a completed check-in and lets the user open the boarding pass, passing on the same data
 * and sid it received. The previous button is hidden and the Back key is consumed, so the user
 * cannot step back into the confirmation screen from here.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * 显示值机办理成功界面
 * 
 * 
 */
public class HandleSuccessWebActivity extends CheckinWebActivity {
	private String passData;
	private String sid;

	@Override
	public final String getSuccessData() {

		return passData;
	}

	// 页面切换，跳转登机牌页面(查看并保存)
	@Override
	public final void openEboardingPass() {
		Intent intent = new Intent();
		intent.setClass(HandleSuccessWebActivity.this,
				EboardingpassWebActivity.class);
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

		// 不显示返回按钮
		preButton.setVisibility(View.INVISIBLE);

		Bundle bundle = this.getIntent().getExtras();
		// 读取前一个界面传来的数据
		passData = bundle.getString("data");
		sid = bundle.getString("sid");
		// 初始化页面Url
		currentUrl = "file:///android_asset/html/checkin/success.html";
		// 页面加载
		webView.loadUrl(currentUrl);

		Toast.makeText(HandleSuccessWebActivity.this, "值机办理成功",
				Toast.LENGTH_SHORT).show();
	}

	// 点击 回退键 无反应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		// Every key other than Back keeps its normal handling.
		return super.onKeyDown(keyCode, event);
	}

}
