/*
 * Registers the install with the server. It gathers the device ID and a user agent, adds the given
 * mobile number and fixed values, and sends them to install.do. The raw reply goes to the
 * activity's handleResponse.
 */
package com.tallevia.angel.mskymf.account;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 安装请求
 * 
 */
public final class InstallRequester implements ResultCallback {
	private MskyComActivity mActivity;

	public InstallRequester(MskyComActivity activity) {
		mActivity = activity;
	}

	@Override
	public final void onResult(String text) {
		mActivity.handleResponse(text);
	}

	public final void requestInstall(String mobile) {
		JSONObject json = new JSONObject();
		try {
			// getDeviceId needs the phone-state permission. A SecurityException is unchecked, is
			// not caught by the two handlers below, and reaches the caller.
			TelephonyManager tm = (TelephonyManager) mActivity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			json.put("IMEI", tm.getDeviceId());
			json.put("UA", CityConfig.getUserAgent(mActivity));
			json.put("mobile", mobile);
			// city is always sent empty and platform always as "00", whatever the device.
			json.put("city", "");
			json.put("platform", "00");
			json.put("sysName", "MFP2C");
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("install.do?", input, "正在初始化，请稍后...");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
