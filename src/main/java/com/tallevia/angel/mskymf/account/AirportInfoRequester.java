/*
 * Builds a JSON body asking for airport information and hands it to a new RequestSender, with this
 * object as listener. Whatever text comes back goes unparsed to the owning activity's
 * handleResponse.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机场信息请求器
 * 
 */
public final class AirportInfoRequester implements ResultCallback {
	private MskyComActivity mActivity;

	public AirportInfoRequester(MskyComActivity activity) {
		mActivity = activity;
	}

	@Override
	public final void onResult(String result) {
		mActivity.handleResponse(result);
	}

	public final void requestAirportInfo(String airport, boolean showProgress) {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("airport", airport);
			json.put("infoType", "1");
			json.put("loginStatus", "");
			String jsonText = json.toString();
			// The byte round trip here is what can raise UnsupportedEncodingException. On either
			// exception the trace is printed and no request is sent, so onResult never fires.
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequestWithDialog("travelClerk.do?", input, "获取信息中...",
					showProgress);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
}
