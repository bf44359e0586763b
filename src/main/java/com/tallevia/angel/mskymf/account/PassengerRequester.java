/*
 * Manages the user's saved passengers on the server: query all, add, delete, modify and query one.
 * Each method builds a JSON body with sysName and isLogin "true". It names the action in the
 * method parameter of b2c/commonPassenger.do and appends the session query built by a new
 * UserService. A fresh RequestSender carries the body with a message naming the action. Every
 * reply comes back through onResult and goes unparsed to the activity's handleResponse. Build
 * errors are only printed, and they stop the request before anything is sent.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.domain.CommonPassengerBean;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乘机人请求器
 * 
 */
public final class PassengerRequester implements ResultCallback {

	private MskyComActivity mActivity;

	public PassengerRequester(MskyComActivity activity) {
		mActivity = activity;
	}

	public final void requestPassengerList() {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("isLogin", "true");
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			// The fixed part ends in "&" so the session query joins it as further parameters.
			String url = "b2c/commonPassenger.do?method=queryAll&"
					+ new UserService(mActivity).buildSessionQuery();
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(url, input, "正在查询乘机人信息...");
		} catch (JSONException e) {
			// Only the trace is printed; the caller gets no signal, and no reply will reach
			// handleResponse.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onResult(String text) {
		mActivity.handleResponse(text);
	}

	public final void addPassenger(CommonPassengerBean msgBean) {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("isLogin", "true");
			// CommonPassenger
			json.put("name", msgBean.getName());
			// Bean getters map to lower-case keys: getIdType goes out as idtype, getIdCode as
			// idcode and getFfpId as ffpid.
			json.put("type", msgBean.getType());
			json.put("idtype", msgBean.getIdType());
			json.put("idcode", msgBean.getIdCode());
			json.put("ffpid", msgBean.getFfpId());
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			String url = "b2c/commonPassenger.do?method=add&"
					+ new UserService(mActivity).buildSessionQuery();
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(url, input, "正在添加乘机人信息...");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	public final void deletePassenger(String workno) {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("isLogin", "true");
			// The workno argument is sent as passengerid, the same key that modifyPassenger and
			// queryPassenger use.
			json.put("passengerid", workno);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			String url = "b2c/commonPassenger.do?method=delete&"
					+ new UserService(mActivity).buildSessionQuery();
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(url, input, "正在删除乘机人信息...");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public final void modifyPassenger(CommonPassengerBean msgBean) {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("isLogin", "true");
			// CommonPassenger
			json.put("passengerid", msgBean.getPassengerId());
			json.put("name", msgBean.getName());
			json.put("type", msgBean.getType());
			json.put("idtype", msgBean.getIdType());
			json.put("idcode", msgBean.getIdCode());
			json.put("ffpid", msgBean.getFfpId());
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			String url = "b2c/commonPassenger.do?method=modify&"
					+ new UserService(mActivity).buildSessionQuery();
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(url, input, "正在修改乘机人信息...");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public final void queryPassenger(String workNo) {
		// Same body as deletePassenger; only the method value in the URL and the progress text
		// differ.
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("isLogin", "true");
			json.put("passengerid", workNo);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			String url = "b2c/commonPassenger.do?method=queryDeatil&"
					+ new UserService(mActivity).buildSessionQuery();
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(url, input, "正在查询乘机人信息...");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
