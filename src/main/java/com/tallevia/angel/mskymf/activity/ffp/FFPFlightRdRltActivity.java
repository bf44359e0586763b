/*
 * Flight-record result screen. It shows the list and count passed by FFPFlightRdActivity in a
 * local page, and it turns the next button into a 说明 button whose listener opens the explanation
 * dialog built in onCreateDialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.R;

/**
 * 类说明：白鹭卡里程清单查询结果
 */
public class FFPFlightRdRltActivity extends FFPWebActivity {
	private int allCount = 0;
	private String data = "";
	/**
	 * Used as a case label below, which works only because it is a final field with a constant
	 * initializer.
	 */
	private final int dialogId = 1;

	@Override
	public final String getFlightData() {
		return this.data;
	}

	@Override
	public final int getFlightCount() {
		return this.allCount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setText("说明");
		this.nextButton.setOnClickListener(new FlightRdRltShowDialogListener(this));

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A missing count reads as 0; a missing list reads as null.
		this.allCount = extras.getInt("allCount");
		this.data = extras.getString("data");

		this.currentUrl = "file:///android_asset/html/ffp/flightRecord.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;

		switch (id) {
		case dialogId:
			// Builds the fltExIntro explanation with a 确定 button handled by
			// FlightRdRltDismissListener; any id other than 1 returns null.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(" 说 明 ");
			builder.setMessage(R.string.fltExIntro);

			builder.setPositiveButton("确定", new FlightRdRltDismissListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}
}
