/*
 * Builds the JSON request bodies for the booking flow (agreement types, availability search,
 * flight confirmation, booking submission and bank payment) and sends each one through a new
 * RequestSender. Every body carries the fixed sysName "MFP2C". The booking and payment calls also
 * append the logged-in user's sid query from UserService. Every reply comes back through onResult
 * and reaches the same activity handleResponse, whichever request produced it.
 */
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

/**
 * Holds no request state beyond the activity. Each call builds its own sender with this object as
 * listener, so several requests can be in flight at once and all of them answer through onResult.
 */
public final class BookingService implements ResultCallback{
    private MskyComActivity activity;

	public BookingService(MskyComActivity activity) {
		this.activity = activity;
	}


	/**
	 * Asks for the available agreement types. Unlike the other calls it goes through
	 * sendRequestWithDialog with a final false argument, and it sends no session id or sid.
	 */
	public final void queryAgreementTypes() {
		JSONObject jObject = new JSONObject();
		

		try {
			jObject.put("sysName", "MFP2C");

			String sendStr = jObject.toString();
			// Encodes with the platform default charset and then decodes as UTF-8. The checked
			// UnsupportedEncodingException from that String constructor is what the second catch
			// covers.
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

	/**
	 * Copies the booking's order and card fields into the payment body. The url gets the sid
	 * query, which is an empty string when no user is logged in, so the url then ends in "?".
	 */
	public final void submitBankPayment(TicketBooking booking) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("sysName", "MFP2C");
			jo.put("bankid", booking.getBankId());
			jo.put("orderno", booking.getOrderNo());

			jo.put("billno", booking.getBillNo());
			jo.put("orderamount", booking.getOrderAmount());

			jo.put("orderdate", booking.getOrderDate());
			jo.put("ordertime", booking.getOrderTime());

			jo.put("ordercurtype", booking.getOrderCurType());
			jo.put("ordertype", booking.getOrderType());

			jo.put("lan", booking.getLanguage());
			jo.put("returnid", booking.getReturnId());

			jo.put("cnptype", booking.getCnpType());
			jo.put("cardno", booking.getCardNo());

			jo.put("month", booking.getMonth());
			jo.put("year", booking.getYear());

			jo.put("cardcode", booking.getCardCode());
			jo.put("cardname", booking.getCardName());

			jo.put("idtype", booking.getIdType());
			jo.put("idno", booking.getMonth());

			jo.put("cardmobile", booking.getCardMobile());
			jo.put("banktype", booking.getBankType());
			jo.put("paytype", booking.getPayType());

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


	/**
	 * Forwards the raw response text to the activity. This is the only way results from this class
	 * get back to the UI.
	 */
	@Override
	public final void onResult(String jsonString) {
		activity.handleResponse(jsonString);
	}

	/**
	 * Sends the search session id and the chosen flight, fare and cabin indexes for both legs to
	 * confirm.do.
	 */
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

	/**
	 * Builds the availability query from the session id and the contact detail's fields.
	 */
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

			// These two flags are fixed: every search asks for direct, non-codeshare flights, and
			// callers cannot change that through this method.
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

	/**
	 * Submits the booking with the contact's name, mobile and phone. The caller's passenger array
	 * goes in as-is under "passengers", with no check of its shape here.
	 */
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
