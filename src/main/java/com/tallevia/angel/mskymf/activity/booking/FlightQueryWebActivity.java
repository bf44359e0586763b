/*
 * Drives the flight search page. It starts with default departure and arrival cities and requests
 * the agreement entries, which onResult sorts into departure and return lists. The cabin dialog
 * and autoSelectCabin read those lists, and a chosen entry becomes a setAgreementType javascript
 * URL that a posted loader receives. City and date choices come back through activity results and
 * date listeners. saveQuery fills queryBean and starts the availability search, and onResult then
 * either reports an empty result or opens QueryResultWebActivity.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.BookingService;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.domain.booking.ContactDetail;
import com.tallevia.angel.mskymf.domain.booking.RouteInfo;
import com.tallevia.angel.mskymf.util.CityConfig;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightQueryWebActivity extends BookingWebActivity {

	String pickedDate;

	private StringBeanWithExtras depCity;

	private StringBeanWithExtras arrCity;

	/**
	 * The same bean is reused for every search: saveQuery overwrites its fields, and onResult
	 * forwards it to the result screen as queryFlightBean.
	 */
	private ContactDetail queryBean = new ContactDetail();

	/**
	 * Holds the reply entries whose tripType is "0"; all other entries go to returnAgreements.
	 * Both lists only grow, because each reply is appended.
	 */
	private List departAgreements = new ArrayList();

	private List returnAgreements = new ArrayList();

	private String bulletinString;

	private String bulletinData;

	private String tripType;

	private DatePickerDialog.OnDateSetListener dateSetListener = new FlightQueryDateListener(
			this);

	public FlightQueryWebActivity() {

	}

	/**
	 * Applies the given index with 100 as the loader value; autoSelectCabin passes 1000 instead.
	 */
	static void onAgreementChosen(FlightQueryWebActivity activity, String tripType, int index) {
		activity.applyAgreement(tripType, index, 100);
	}

	/**
	 * OW reads from departAgreements and any other trip type reads from returnAgreements; the
	 * index must lie within that list or List.get throws. Example: an entry with cabinCn X,
	 * cabinCode Y and message Z yields javascript:setAgreementType("X","Y","Z"), stored in
	 * currentUrl before the loader is posted.
	 */
	final void applyAgreement(String tripType, int index, int what) {
		RouteInfo cabin = new RouteInfo();
		if ("OW".equalsIgnoreCase(tripType)) {
			cabin = (RouteInfo) departAgreements.get(index);
		} else {
			cabin = (RouteInfo) returnAgreements.get(index);
		}
		currentUrl = "javascript:" + "setAgreementType(" + toJsString(cabin.getDestination())
				+ "," + toJsString(cabin.getOrigin()) + "," + toJsString(cabin.getTravelDate())
				+ ")";
		handler.post(new FlightQueryDelayedLoad(FlightQueryWebActivity.this, what));
	}

	/**
	 * Builds a JavaScript string literal. JSONObject.quote adds the quotes and escapes, % is
	 * escaped because a javascript: URL is percent-decoded before it runs, and U+2028 and U+2029
	 * are escaped because older JavaScript treats them as line breaks.
	 */
	private static String toJsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	@Override
	public final void openCityChooser(int isDepart) {
		Intent intent = new Intent();
		intent.setClass(this, CityChooseActivity.class);
		intent.putExtra("isMfCity", true);
		// A nonzero request code opens the arrival chooser, which is also given the current
		// departure code. onActivityResult uses the same code to pick which city to replace.
		if (isDepart != 0) {
			intent.putExtra("depCode", depCity.getFirst());
		}
		intent.putExtra("isTicketCitys", true);
		startActivityForResult(intent, isDepart);
	}
	


	@Override
	public final void showDatePicker(int index, String date) {
		Calendar c = Calendar.getInstance(Locale.CHINA);

		Date temp;
		try {
			temp = DateUtils.parseDate(date, "yyyy-MM-dd");
		} catch (Exception exception) {
			temp = new Date();
		}

		c.setTime(temp);

		// Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH, which is the
		// order and month base DatePickerDialog expects. A date that fails to parse as yyyy-MM-dd
		// becomes today.
		int y = c.get(1);

		int m = c.get(2);

		int d = c.get(5);

		// The listener is built with the page's index, while showDateDialog reuses the single
		// dateSetListener.
		DatePickerDialog dialog = new DatePickerDialog(this,
				new FlightQueryIndexedDateListener(this, index), y, m,
				d);
		dialog.show();
	}

	@Override
	public final void onResult(String data) {
		try {
			JSONObject jsonobj = new JSONObject(data);
			if (jsonobj.getInt("code") == 0) {
				if ("BOOKING_AV".equalsIgnoreCase(jsonobj.getString("method"))) {
					// An empty outbound list shows the one-way message for OW and the outbound
					// message for any other trip type. Only RT goes on to check returnSegmentList.
					if (jsonobj.getJSONObject("data").getJSONArray("segmentList").length() == 0) {
						if ("OW".equalsIgnoreCase(tripType)) {
							Toast.makeText(this,"非常抱歉，当前没有查询到此类型的产品，请更改条件后重新查询！",
											Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(this,"非常抱歉，去程没有查询到此类型的产品，请更改条件后重新查询！",
									Toast.LENGTH_LONG).show();
						}
					} else if ("RT".equalsIgnoreCase(tripType)&& jsonobj.getJSONObject("data").getJSONArray("returnSegmentList").length() == 0) {
						Toast.makeText(this,"非常抱歉，返程没有查询到此类型的产品，请更改条件后重新查询！",
								Toast.LENGTH_LONG).show();
					} else {
						String s = jsonobj.getString("data");
						Intent intent2 = new Intent();
						intent2.setClass(FlightQueryWebActivity.this,QueryResultWebActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("data", s);
						bundle.putSerializable("queryFlightBean", queryBean);
						bundle.putString("deptCode", depCity.getFirst());
						bundle.putString("arriCode", arrCity.getFirst());
						bundle.putString("tripType", tripType);
						intent2.putExtras(bundle);
						startActivity(intent2);
					}
				} else if ("METHOD_BOOKING_AV_AGREEMENT"
						.equalsIgnoreCase(jsonobj.getString("method"))) {
					JSONArray semited = jsonobj.getJSONArray("data");

					for (int i = 0; i < semited.length(); i++) {
						RouteInfo cabin = new RouteInfo();
						cabin.setDestination(semited.getJSONObject(i).getString(
								"cabinCn"));
						cabin.setOrigin(semited.getJSONObject(i).getString(
								"cabinCode"));
						cabin.setTravelDate(semited.getJSONObject(i).getString(
								"message"));
						cabin.setCabin(semited.getJSONObject(i).getString(
								"tripType"));
						cabin.setFlightNo(semited.getJSONObject(i).getString(
								"firstChoose"));
						// The reply's tripType, stored in the cabin field, decides the list.
						// firstChoose, stored as flightNo, is what autoSelectCabin looks for.
						if ("0".equals(cabin.getCabin())) {
							departAgreements.add(cabin);
						} else {
							returnAgreements.add(cabin);
						}
					}
					handler.post(new FlightQueryCabinLoader(this));
					return;
				}
			} else {
				// A nonzero code shows the server's message. A missing key or malformed JSON falls
				// through to the generic failure toast.
				Toast.makeText(this, jsonobj.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "操作失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void showDateDialog(String date) {
		Calendar c = Calendar.getInstance(Locale.CHINA);

		Date temp;
		try {
			temp = DateUtils.parseDate(date, "yyyy-MM-dd");
		} catch (Exception exception) {
			temp = new Date();
		}

		c.setTime(temp);

		int y = c.get(1);

		int m = c.get(2);

		int d = c.get(5);

		DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, y, m,
				d);
		dialog.show();
	}

	@Override
	public final void saveQuery(String depCode, String arriCode, String deptDate,
			String arriDate, String tripType, String cabin, String numAdt) {

		BookingService service = new BookingService(this);

		// The contact-named fields carry the query in the page's argument order: name and code are
		// the city codes, phone the trip type, email and address the dates, zipCode the agreement
		// and fax the sort type.
		queryBean.setName(depCode);
		queryBean.setCode(arriCode);
		queryBean.setPhone(deptDate);
		queryBean.setEmail(arriDate);
		queryBean.setAddress(tripType);
		queryBean.setZipCode(cabin);
		queryBean.setFax(numAdt);

		service.searchAvailability("", queryBean);
		// onResult compares this field with OW and RT to choose its empty-result messages.
		this.tripType = deptDate;
	}

	@Override
	public final void showCabinDialog(String tripType) {
		// Does nothing unless a trip type is given and both lists are non-empty, even though only
		// one list is shown. The dialog lists each entry's cabinCn, with the first entry
		// preselected.
		if (SecurityUtils.isBlank(tripType) || departAgreements.size() == 0 || returnAgreements.size() == 0) {
			return;
		}
		List cabins = null;
		if ("OW".equalsIgnoreCase(tripType)) {
			cabins = departAgreements;
		} else {
			cabins = returnAgreements;
		}

		String cabinNames[] = new String[cabins.size()];
		for (int i = 0; i < cabins.size(); i++) {
			cabinNames[i] = ((RouteInfo) cabins.get(i)).getDestination();
		}

		new AlertDialog.Builder(this).setTitle("舱位等级").setSingleChoiceItems(
				cabinNames, 0, new FlightQueryOptionListener(this, tripType))
				.setNegativeButton("取消", null).show();
	}

	@Override
	public final String getDepartCityName() {
		return depCity != null ? depCity.getSecond() : null;
	}

	@Override
	public final String getArriveCityName() {
		return arrCity != null ? arrCity.getSecond() : null;
	}

	@Override
	public final String getDepartCityCode() {
		return depCity != null ? depCity.getFirst() : null;
	}

	@Override
	public final String getArriveCityCode() {
		return arrCity != null ? arrCity.getFirst() : null;
	}

	@Override
	public final void autoSelectCabin(String tripType) {
		if (SecurityUtils.isBlank(tripType) || departAgreements.size() == 0 || returnAgreements.size() == 0) {
			return;
		}

		List cabins = null;
		if ("OW".equalsIgnoreCase(tripType)) {
			cabins = departAgreements;
		} else {
			cabins = returnAgreements;
		}

		// Example: flags 0, 1, 1 select index 1, the first marked entry. If no entry is "1", the
		// loop ends at the list size and the choice falls back to index 0.
		int i = 0;
		for (i = 0; i < cabins.size(); ++i) {
			if ("1".equals(((RouteInfo) cabins.get(i)).getFlightNo())) {
				break;
			}
		}

		if (i >= cabins.size()) {
			i = 0;
		}

		applyAgreement(tripType, i, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 replaces the departure city and any other code replaces the arrival city;
		// setCity is then called with that code. Result code 2 replaces both cities and calls
		// setCity for 0 and 1.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				depCity = (StringBeanWithExtras) data.getSerializableExtra("city");
				break;
			default:
				arrCity = (StringBeanWithExtras) data.getSerializableExtra("city");
				break;
			}
			webView.loadUrl("javascript:setCity(" + requestCode + ")");
		} else if (2 == resultCode) {
			depCity = (StringBeanWithExtras) data.getSerializableExtra("depCity");
			arrCity = (StringBeanWithExtras) data.getSerializableExtra("arrCity");
			webView.loadUrl("javascript:setCity(0);" + "setCity(1);");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		bulletinString = intent.getStringExtra("bulletinStringInBooking");
		bulletinData = intent.getStringExtra("bulletinData");
		// The default cities come from the city table under the keys XMN and PEK, so they are set
		// before the page loads.
		depCity = (StringBeanWithExtras) CityConfig.getCities(this, false).get("XMN");
		arrCity = (StringBeanWithExtras) CityConfig.getCities(this, false).get("PEK");
		currentUrl = "file:///android_asset/html/booking/flight_query.html";
		webView.loadUrl(currentUrl);

		BookingService service = new BookingService(FlightQueryWebActivity.this);
		// The agreement lists that showCabinDialog and autoSelectCabin need are filled only when
		// onResult gets the agreement reply.
		service.queryAgreementTypes();
	}

	@Override
	public final String getBulletinTitle() {
		// Returns empty for a blank bulletin and the title when the JSON parses. It returns null
		// when the JSON is malformed or has no title.
		String bulletinTitle = "";
		if (!SecurityUtils.isBlank(bulletinString)) {
			bulletinTitle = null;
			try {
				JSONObject json = new JSONObject(bulletinString);
				bulletinTitle = json.getString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bulletinTitle;
	}
	
	@Override
	public final void openBulletin() {
		Intent intent = new Intent();
		intent.setClass(this, BulletinWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bulletinData", bulletinData);
		 
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
