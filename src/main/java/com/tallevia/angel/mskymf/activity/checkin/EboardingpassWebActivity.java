/*
 * Shows the electronic boarding pass page built from the pass JSON handed in by the previous
 * screen. It also offers a QR code button that swaps this screen for QrActivity. The data, sid and
 * isNotShowBtn extras are carried through unchanged, so QrActivity can send them back when the
 * user returns here.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 显示登机牌界面
 * 
 * 
 */
public class EboardingpassWebActivity extends CheckinWebActivity {
	private String passData;

	private String sid;

	private boolean hideButton;

	@Override
	public final String getEboardingData() {

		return passData;
	}

	// 页面切换：至QrActivity
	@Override
	public final void openQrCode() {
		Intent intent = new Intent();
		intent.setClass(EboardingpassWebActivity.this, QrActivity.class);
		// 传递data
		Bundle bundle = new Bundle();
		bundle.putString("data", passData);
		bundle.putString("sid", sid);
		bundle.putBoolean("isNotShowBtn", hideButton);
		intent.putExtras(bundle);

		startActivity(intent);
		// 结束该activity
		finish();
	}

	// 重载Activity生命周期方法，使该Activity根据设定加载相应的界面
	// 创建时调用此onCreate方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 自定义二维码按钮
		nextButton.setText("二维码");
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openQrCode();
			}
		});

		// 初始化data
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			passData = bundle.getString("data");
			sid = bundle.getString("sid");
			// Defaults to false, so the QR screen shows its save button unless a caller explicitly
			// asks to hide it.
			hideButton = bundle.getBoolean("isNotShowBtn", false);
		}

		// 初始化页面Url
		currentUrl = "file:///android_asset/html/checkin/eboardingpass.html";
		// 页面加载
		webView.loadUrl(currentUrl);
	}
}
