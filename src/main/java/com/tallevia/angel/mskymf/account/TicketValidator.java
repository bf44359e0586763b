/*
 * Checks a ticket number against a passenger name on the server and passes the reply to the
 * activity.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TicketValidator implements ResultCallback{
    private MskyComActivity activity;

	public TicketValidator(MskyComActivity activity) {
		this.activity = activity;
	}

	

	@Override
	public final void onResult(String jsonString) {
		activity.handleResponse(jsonString);
	}

	/**
	 * The body holds only the ticket number, passenger name and sysName, and no sid is appended to
	 * the url.
	 */
	public final void validateTicket(String ticketNo, String passengerName)
	{
		JSONObject jObject = new JSONObject();
		

		try {

			jObject.put("ticketNo", ticketNo);
			jObject.put("passengerName", passengerName);

			jObject.put("sysName", "MFP2C");

			String sendStr = jObject.toString();
			byte[] message = sendStr.getBytes();
			String sd = new String(message, "UTF-8");

			RequestSender sender = new RequestSender(activity);

			sender.setListener(this);

			sender.sendRequest("ticketValidate.do?", sd, "正在验证机票...");

		} catch (JSONException je) {
			je.printStackTrace();
		} catch (UnsupportedEncodingException pe) {
			pe.printStackTrace();
		}
	}


}
