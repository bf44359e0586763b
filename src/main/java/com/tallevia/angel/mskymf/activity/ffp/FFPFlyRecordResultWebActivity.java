/*
 * Mileage outline screen. On every resume it asks FfpService for the outline. handleResponse adds
 * a symbol field taken from the stored FFP user, keeps the outline text, and calls loadData() in
 * the page, which reads it back through getOutline or getFlyRecord. The next button opens the VIP
 * upgrade explanation dialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.FourteenFieldBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPFlyRecordResultWebActivity extends FFPWebActivity {
   
	private String result;
	
	@Override
	public final String getOutline() {
		return result;
	}

	@Override
	public final void queryOutline() {
		FfpService ffpService = new FfpService(FFPFlyRecordResultWebActivity.this);
		ffpService.fetchMileOutline();
	}

	@Override
	public final void handleResponse(String response) {

		try {
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if (code == 0) {
				String data = jo.getString("data");
				JSONObject record = new JSONObject(data);
				FfpService ffpService = new FfpService(FFPFlyRecordResultWebActivity.this);
				// With no stored user, the symbol stays "".
				FourteenFieldBean ffpUser = ffpService.getFfpUser();
				String sym = "";
				if (ffpUser != null) {
					 sym =ffpUser.getNinth();
				}
				// getJSONObject returns the nested object itself, so adding symbol here changes
				// the outline that getString reads next; accumulate turns an existing symbol into
				// an array.
				record.getJSONObject("outlineMessage").accumulate("symbol", sym);
				result = record.getString("outlineMessage");
				// result must be set before this call, because the page reads it during loadData.
				webView.loadUrl("javascript:loadData()");

			} else {
				Toast.makeText(FFPFlyRecordResultWebActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException je) {
			Toast.makeText(FFPFlyRecordResultWebActivity.this, "升级情况查询失败", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any other exception is only logged, with no toast and no page update.
			e.printStackTrace();
		}	
	}//end response 
	
	
	@Override
	public final void queryFlyRecord(){
		// Alias kept for the page's flight-record calls; it triggers the same outline request.
		queryOutline();
	}
	
	@Override
	public final String getFlyRecord() {
		return getOutline();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.nextButton.setText("说明");
		this.nextButton.setOnClickListener(new FlyRecordShowDialogClickListener(this));
		
		this.currentUrl = "file:///android_asset/html/ffp/FlyRecord_Result.html";
		this.webView.loadUrl(this.currentUrl);
	}
	
	
	/**
	 * 创建显示对话框
	 */

	@Override
	protected Dialog onCreateDialog(final int id) {
		// The id is ignored, so every dialog id produces this VIP explanation.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("贵宾升级说明");
		builder.setMessage(R.string.vip);
		builder.setPositiveButton("确定", new FlyRecordDismissListener(this));
		return builder.create();

	}	

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so the first fetch happens here and repeats on each
		// return to the screen.
		queryOutline();
	}

}//end class
