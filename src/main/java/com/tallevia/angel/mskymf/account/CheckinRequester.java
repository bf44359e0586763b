/*
 * Sends check-in requests to endpoints under checkin/, each with the same fixed waiting message.
 * Every method builds a small JSON body, creates a fresh RequestSender and registers this object
 * as its listener. Every reply, from whichever endpoint, comes back through onResult and goes
 * unparsed to the activity's handleResponse, so the activity alone decides what each reply means.
 * Exceptions while building a body are caught and dropped without logging; then nothing is sent
 * and no callback arrives.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.domain.item.ItemInfo;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值机请求器
 * 
 */
public final class CheckinRequester implements ResultCallback {

	private MskyComActivity mActivity;

	public CheckinRequester(MskyComActivity activity) {
		mActivity = activity;
	}

	// 首页
	public final void requestWelcome() {
		// Only sysName goes in this body; no sid is sent, unlike most of the later calls.
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/welcome.do?", input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	@Override
	public final void onResult(String text) {
		mActivity.handleResponse(text);
	}

	/**
	 * ItemInfo fields are reused under other keys: getCode becomes certificateType, getType
	 * becomes certificateNum, getRemark becomes mobile and getValue becomes depCity. Whoever fills
	 * the ItemInfo must follow this mapping.
	 */
	public final void requestJourney(String sid, ItemInfo item) {
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			json.put("psgName", item.getName());
			json.put("certificateType", item.getCode());
			json.put("certificateNum", item.getType());
			json.put("mobile", item.getRemark());
			json.put("depCity", item.getValue());

			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/journey.do?method=gotoJourney&",
					input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	public final void requestProtocolByCity(String sid, String depCity) {
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("sid", sid);
			json.put("depCity", depCity);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest(
					"checkin/protocol.do?method=gotoProtocolByCity&", input,
					"请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	// 接受旅客
	public final void requestAcceptPsr(String sid, String cardNum,
			String cardCode, String seatNum, String orderNum) {
		// The card pair is sent only when cardCode is not blank, with cardNum going out as
		// cardType and cardCode as cardNum. A seat number wins over an order number. Seat "12A"
		// with order "3" sends only seatNum; a blank seat with "3" sends seatPosition "3"; both
		// blank send neither.
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			if (!SecurityUtils.isBlank(cardCode)) {
				json.put("cardType", cardNum);
				json.put("cardNum", cardCode);
			}
			if (!SecurityUtils.isBlank(seatNum)) {
				json.put("seatNum", seatNum);
			} else if (!SecurityUtils.isBlank(orderNum)) {
				json.put("seatPosition", orderNum);
			}
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/acceptPsr.do?method=gotoAccept&",
					input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	// 获取航班
	public final void requestFlights(String journeyInfo) {
		// Uses the same gotoFlight endpoint as requestFlightsBySid, but identifies the caller by
		// sysName and a fixed fromOrder of "1" instead of a sid.
		JSONObject json = new JSONObject();
		try {
			json.put("sysName", "MFP2C");
			json.put("fromOrder", "1");
			json.put("journeyInfo", journeyInfo);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/psrflt.do?method=gotoFlight&",
					input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
	}

	// 获取航班
	public final void requestFlightsBySid(String sid, String journeyInfo) {
		// Sends only sid and journeyInfo, without sysName or fromOrder.
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			json.put("journeyInfo", journeyInfo);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/psrflt.do?method=gotoFlight&",
					input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
	}

	// 放弃登记
	public final void requestDeletePsr(String checkCode, String sid) {
		// The registration to drop is identified by sid and checkCode alone.
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			json.put("checkCode", checkCode);
			String jsonText = json.toString();
			String input = new String(jsonText.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/dltPsr.do?", input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
	}
}
