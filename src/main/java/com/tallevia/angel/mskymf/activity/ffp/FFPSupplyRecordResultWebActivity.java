/*
 * Shows claim records from the data extra through SupplyRecord_Result.html and exposes them
 * through getResultData. The next button is relabelled and given SupplyResultShowDialogListener,
 * and onCreateDialog builds the explanation dialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.R;

public class FFPSupplyRecordResultWebActivity extends FFPWebActivity {

	private String data;
	@Override
	public String getResultData() {
		return data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setText("说明");
		nextButton.setOnClickListener(new SupplyResultShowDialogListener(this));
		//取得数据
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		// Read before loadUrl so getResultData already holds the records when the page is loaded.
		data = bd.getString("data");
		//显示界面
		currentUrl = "file:///android_asset/html/ffp/SupplyRecord_Result.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// id is not checked, so every managed dialog id gets this same explanation dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("查询记录查询说明");
		builder.setMessage(R.string.supply_record);
		builder.setPositiveButton(" 确 定 ",
				new SupplyResultDismissListener(this));
		return builder.create();
	}
}
