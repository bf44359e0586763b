/*
 * Shows the member's mileage records. onCreate loads the local result page, and every onResume
 * asks FfpService to fetch the records. handleResponse keeps the returned data string and passes
 * it to the page's loadData function, and the page can read the same string back through
 * getMileRecords.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;

import org.json.JSONException;
import org.json.JSONObject;

public class FFPMileRecordResultWebActivity extends FFPWebActivity {
	/**
	 * Stays null until the first successful reply, so getMileRecords returns null before then.
	 */
	private String recordData;

	@Override
	public final void handleResponse(String string) {
		try {
			JSONObject json = new JSONObject(string);
			int code = json.getInt("code");

			if (code == 0) {
				this.recordData = json.getString("data");
				// Quote the server data as a JavaScript string literal
				webView.loadUrl("javascript:loadData(" + JSONObject.quote(this.recordData) + ")");
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "里程记录查询失败", Toast.LENGTH_SHORT).show();
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void queryMileRecords() {
		FfpService ffpService = new FfpService(this);
		ffpService.fetchMileRecord();
	}

	@Override
	public final String getMileRecords() {
		return this.recordData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextButton.setVisibility(View.INVISIBLE);
		currentUrl = "file:///android_asset/html/ffp/MileRecord_Result.html";
		webView.loadUrl(currentUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.queryMileRecords();
	}
}
