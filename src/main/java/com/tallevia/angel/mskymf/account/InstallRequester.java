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
		JSONObject jasonObject = new JSONObject();
		try {
			// Reads the device id from the telephony service and sends it as IMEI, together with
			// the user agent from CityConfig and the given mobile number.
			TelephonyManager tm = (TelephonyManager) mActivity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			jasonObject.put("IMEI", tm.getDeviceId());
			jasonObject.put("UA", CityConfig.getUserAgent(mActivity));
			jasonObject.put("mobile", mobile);
			// city is always sent as an empty string and platform as the fixed code "00".
			jasonObject.put("city", "");
			jasonObject.put("platform", "00");
			jasonObject.put("sysName", "MFP2C");
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("install.do?", input, "正在初始化，请稍后...");
		} catch (JSONException e) {
			// On a JSON or charset failure the trace is printed and no install request goes out.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
