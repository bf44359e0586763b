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

	/**
	 * Every response from the requests below comes back to this activity through onResult. The
	 * same activity is passed to each RequestSender created here.
	 */
	private MskyComActivity mActivity;

	public CheckinRequester(MskyComActivity activity) {
		mActivity = activity;
	}

	// 首页
	public final void requestWelcome() {
		// The body holds only the fixed system name. If JSON building or the charset step throws,
		// the exception is swallowed and nothing is sent, so the activity never gets a callback.
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sysName", "MFP2C");
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/welcome.do?", input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	/**
	 * All check-in requests share this one callback, so the activity has to tell responses apart
	 * from the text alone.
	 */
	@Override
	public final void onResult(String text) {
		mActivity.handleResponse(text);
	}

	public final void requestJourney(String sid, ItemInfo item) {
		// The keys follow the item's getters as written: certificateType takes getCode,
		// certificateNum takes getType, mobile takes getRemark and depCity takes getValue.
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sid", sid);
			jasonObject.put("psgName", item.getName());
			jasonObject.put("certificateType", item.getCode());
			jasonObject.put("certificateNum", item.getType());
			jasonObject.put("mobile", item.getRemark());
			jasonObject.put("depCity", item.getValue());

			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/journey.do?method=gotoJourney&",
					input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

	}

	public final void requestProtocolByCity(String sid, String depCity) {
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sysName", "MFP2C");
			jasonObject.put("sid", sid);
			jasonObject.put("depCity", depCity);
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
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
		// Card fields are sent only when cardCode is non-blank. In that case the cardNum argument
		// goes out as cardType and cardCode goes out as cardNum.
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sid", sid);
			if (!SecurityUtils.isBlank(cardCode)) {
				jasonObject.put("cardType", cardNum);
				jasonObject.put("cardNum", cardCode);
			}
			// seatNum takes priority: seatPosition is sent only when no seat number is given. When
			// both are blank, neither key appears.
			if (!SecurityUtils.isBlank(seatNum)) {
				jasonObject.put("seatNum", seatNum);
			} else if (!SecurityUtils.isBlank(orderNum)) {
				jasonObject.put("seatPosition", orderNum);
			}
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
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
		// fromOrder is always "1" here. requestFlightsBySid calls the same endpoint but sends sid
		// instead of sysName and fromOrder.
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sysName", "MFP2C");
			jasonObject.put("fromOrder", "1");
			jasonObject.put("journeyInfo", journeyInfo);
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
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
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sid", sid);
			jasonObject.put("journeyInfo", journeyInfo);
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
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
		// Gives up a registration, identified by the session id and checkCode.
		JSONObject jasonObject = new JSONObject();
		try {
			jasonObject.put("sid", sid);
			jasonObject.put("checkCode", checkCode);
			String demo = jasonObject.toString();
			String input = new String(demo.getBytes(), "UTF-8");
			RequestSender sender = new RequestSender(mActivity);
			sender.setListener(this);
			sender.sendRequest("checkin/dltPsr.do?", input, "请稍等...");
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
	}
}
