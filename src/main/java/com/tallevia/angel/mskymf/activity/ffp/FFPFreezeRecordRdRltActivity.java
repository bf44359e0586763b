/*
 * Freeze-record result screen. It takes the list and count passed by FFPFreezeRecordRdActivity,
 * loads its local page, and returns both through getFreezeRecords and getFreezeCount. It also
 * builds an explanation dialog for id 1.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.activity.R;

/**
 * 类说明：FFP与冻结记录查询结果
 */
public class FFPFreezeRecordRdRltActivity extends FFPWebActivity {
	private int allCount = 0;
	private String data = "";
	private final int dialogId = 1;

	@Override
	public final String getFreezeRecords() {
		return this.data;
	}

	@Override
	public final int getFreezeCount() {
		return this.allCount;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The button is made invisible, and a FreezeRdRltShowDialogListener holding this activity
		// is attached to it.
		nextButton.setVisibility(View.INVISIBLE);
		nextButton.setOnClickListener(new FreezeRdRltShowDialogListener(this));
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// An absent count reads as 0 and an absent list as null.
		this.allCount = extras.getInt("allCount");
		this.data = extras.getString("data");

		this.currentUrl = "file:///android_asset/html/ffp/freezeRecord.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case dialogId:
			// For id 1, shows the fltExIntro text with a 确定 button handled by
			// FreezeRdRltDismissListener; other ids return null.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(" 说 明 ");
			builder.setMessage(R.string.fltExIntro);

			builder.setPositiveButton("确定", new FreezeRdRltDismissListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}
}
