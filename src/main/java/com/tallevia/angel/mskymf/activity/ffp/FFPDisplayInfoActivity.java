package com.tallevia.angel.mskymf.activity.ffp;

import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.FfpService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：白鹭卡基本信息查询
 */
public class FFPDisplayInfoActivity extends FFPWebActivity {
	private String data = "";

	@Override
	public final void handleResponse(String response) {
		// On code 0 the raw data string is cached for getFfpInfo and the page is told to load it.
		// On other codes a toast shows the message and handleSessionExpired handles the code.
		try {
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			if (code == 0) {
				this.data = jo.getString("data");
				handler.post(new LoadDataRunnable(this));
			} else {
				Toast.makeText(FFPDisplayInfoActivity.this, jo.getString("message"), Toast.LENGTH_SHORT).show();
				super.handleSessionExpired(code);
			}
		} catch (JSONException je) {
			Toast.makeText(FFPDisplayInfoActivity.this, "白鹭卡信息获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.currentUrl = "file:///android_asset/html/ffp/ffpdisplayInfo.html";
		this.webView.loadUrl(this.currentUrl);
	}

	@Override
	public final void queryFfpInfo() {
		FfpService ffpService = new FfpService(FFPDisplayInfoActivity.this);
		ffpService.fetchProfile();
	}

	@Override
	public final String getFfpInfo() {
		return this.data;
	}

	@Override
	protected void onResume() {
		// The profile is fetched on every resume, so returning here refreshes the card details.
		super.onResume();
		queryFfpInfo();
	}
}
