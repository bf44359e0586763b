package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.domain.booking.ContactDetail;
import com.tallevia.angel.mskymf.domain.booking.SortOption;
import com.tallevia.angel.mskymf.domain.booking.TicketBooking;
import com.tallevia.angel.mskymf.util.RequestSender;
import com.tallevia.angel.mskymf.util.ResultCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingService implements ResultCallback{
    private MskyComActivity activity;

	public BookingService(MskyComActivity activity) {
		this.activity = activity;
	}


	public final void queryAgreementTypes() {
		JSONObject jObject = new JSONObject();
		

		try {
			jObject.put("sysName", "MFP2C");

			String sendStr = jObject.toString();
			byte[] message = sendStr.getBytes();
			String sd = new String(message, "UTF-8");

			RequestSender sender = new RequestSender(activity);

			sender.setListener(this);
			sender.sendRequestWithDialog("booking/avAgreementType.do?", sd,
					"请稍等...", false);

		} catch (JSONException je) {

		} catch (UnsupportedEncodingException pe) {

		}
	}

	public final void submitBankPayment(TicketBooking booking) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("sysName", "MFP2C");
			jo.put("bankid", booking.getFromCity());
			jo.put("orderno", booking.getToCity());

			jo.put("billno", booking.getDepDate());
			jo.put("orderamount", booking.getRetDate());

			jo.put("orderdate", booking.getAirline());
			jo.put("ordertime", booking.getFlightNumber());

			jo.put("ordercurtype", booking.getCabin());
			jo.put("ordertype", booking.getEmail());

			jo.put("lan", booking.getPassenger());
			jo.put("returnid", booking.getPhone());

			jo.put("cnptype", booking.getSeat());
			jo.put("cardno", booking.getTicketNo());

			jo.put("month", booking.getIdNo());
			jo.put("year", booking.getRemark());

			jo.put("cardcode", booking.getPrice());
			jo.put("cardname", booking.getTax());

			jo.put("idtype", booking.getIdType());
			jo.put("idno", booking.getIdNo());

			jo.put("cardmobile", booking.getStatus());
			jo.put("banktype", booking.getPnr());
			jo.put("paytype", booking.getChannel());

			String sendStr = jo.toString();
			byte[] message = sendStr.getBytes();
			String sd = new String(message, "UTF-8");

			String url = "b2c/booking/payingSubmit.do?"
					+ new UserService(activity).buildSessionQuery();

			RequestSender sender = new RequestSender(activity);
			sender.setListener(this);
			sender.sendRequest(url, sd, "请稍等...");

		} catch (JSONException je) {

		} catch (UnsupportedEncodingException pe) {

		}

	}


	@Override
	public final void onResult(String jsonString) {
		activity.handleResponse(jsonString);
	}

	public final void confirmFlight(String mSessionId, SortOption info) {
		JSONObject jo = new JSONObject();
		try {

			jo.put("sysName", "MFP2C");

			jo.put("sessionId", mSessionId);
			jo.put("tripType", info.getLabel());
			jo.put("flightIndex", info.getSortIndex());
			jo.put("fareIndex", info.getCabinLevel());
			jo.put("cabinIndex", info.getStops());
			jo.put("returnFlightIndex", info.getDurationMin());
			jo.put("returnFareIndex", info.getDepartureHour());
			jo.put("returnCabinIndex", info.getArrivalHour());

			String sendStr = jo.toString();
			byte[] message = sendStr.getBytes();
			String sd = new String(message, "UTF-8");
			RequestSender sender = new RequestSender(activity);
			sender.setListener(this);
			sender.sendRequest("booking/confirm.do?", sd, "请稍等...");

		} catch (JSONException je) {

		} catch (UnsupportedEncodingException pe) {

		}

	}

	public final void searchAvailability(String mSessionId,
			ContactDetail info) {

		JSONObject jo = new JSONObject();
		try {
			jo.put("sysName", "MFP2C");
			jo.put("sessionId", mSessionId);
			jo.put("depCity", info.getName());
			jo.put("arrCity", info.getCode());
			jo.put("tripType", info.getPhone());
			jo.put("takeoffDate", info.getEmail());
			jo.put("returnDate", info.getAddress());
			jo.put("agreementId", info.getZipCode());
			jo.put("sortType", info.getFax());

			jo.put("isDirect", true);
			jo.put("isCodeShare", false);
			String sendStr = jo.toString();
			byte[] message = sendStr.getBytes();
			String sd = new String(message, "UTF-8");
			RequestSender sender = new RequestSender(activity);
			sender.setListener(this);
			sender.sendRequest("booking/av.do?", sd, "请稍等...");

		} catch (JSONException je) {

		} catch (UnsupportedEncodingException pe) {

		}
	}

	public final void submitBooking(String mSessionId, Contact info,
			JSONArray paxArray) {
		JSONObject jObject = new JSONObject();

		try {
			jObject.put("sysName", "MFP2C");
			jObject.put("sessionId", mSessionId);
			jObject.put("contactName", info.getName());
			jObject.put("contactMobile", info.getMobile());
			jObject.put("contactPhone", info.getPhone());
			jObject.put("passengers", paxArray);
			String sendStr = jObject.toString();
			byte[] message = sendStr.getBytes();

			String sd = new String(message, "UTF-8");
			String url = "b2c/booking/booking.do?"
					+ new UserService(activity).buildSessionQuery();

			RequestSender sender = new RequestSender(activity);

			sender.setListener(this);
			sender.sendRequest(url, sd, "请稍等...");

		} catch (JSONException je) {

		} catch (UnsupportedEncodingException e) {

		}

	}

}
