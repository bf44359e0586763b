/*
 * Provides the shared base for the booking web screens. On creation it exposes a BookingGap, built
 * around this activity, to page JavaScript under the name MskyGap, then configures the web view.
 * Every page callback here either does nothing or returns an empty string. A screen overrides only
 * the callbacks its page uses, and the rest answer without effect.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.BookingGap;

public class BookingWebActivity extends WebActivity {
	
	/**
	 * Created in onCreate and null until then.
	 */
	private BookingGap gap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gap = new BookingGap(this);
		
		// Subclasses call loadUrl only after this registration. That order matters because a
		// WebView exposes an added interface only to pages loaded after the call.
		webView.addJavascriptInterface(gap, "MskyGap");
		
		configureWebView(webView);
	}
	
	public void openNotice() {
	}
	
	public void showBankDialog() {
	}
	
	public void openContactList() {
	}
	
	/**
	 * Every getter in this class defaults to the empty string rather than null, so the page gets a
	 * string unless a subclass overrides the getter.
	 */
	public String getTotalPrice() {
		return "";
	}
	
	public void openPassengerList() {
	}
	
	public void addPassenger() {
	}
	
	public void addContact() {
	}
	
	public String getBulletinTitle() {
		return "";
	}
	
	public void openBulletin() {
	}
	
	public String getRefundNotice() {
		return "";
	}
	
	public String getContactsJson() {
		return "";
	}
	
	public void editPassenger(String passengerId) {
	}
	
	public void submitPassengers(String data) {
	}

	public void showDateDialog(String date) {
	}
	
	public void showDatePicker(int index, String date) {
	}
	
	public void showCabinDialog(String tripType) {
	}
	
	public void saveQuery(String depCode, String arriCode, String deptDate,
			String arriDate, String tripType, String cabin, String numAdt) {
	}
	
	public String getDepartCityCode() {
		return "";
	}

	public String getDepartCityName() {
		return "";
	}

	public String getArriveCityCode() {
		return "";
	}

	public String getArriveCityName() {
		return "";
	}
	
	public String getQueryResultData() {
		return "";
	}	
	
	public void autoSelectCabin(String tripType) {
	}
	
	public void confirmFlight(int sortIndex, int cabinLevel, int stops, int rt, String productType) {
	}
	
	public void openCityChooser(int isDepart){
	}
	
	public void selectContact(int index) {
	}
	
	public void editContact(int index) {
	}
	
	public void openUrl(String url) {	
	}
	
	public void changeDay(String currentDate, int days) {
	}

	public String getSelectedDate(int index) {
		return "";
	}

	public String getArrCityCh() {
		return "";
	}
	
	public String getDepCityCh() {
		return "";
	}
	
	public void confirmSelection(String data) {
	}
	
	public void setValue(String value) {
	}

	public void changeSortType(String cabin) {
	}
	
	public void submitOrder() {
		
	}
	
	public String getData() {
		return "";
	}
	
	public String getProductData() {
		return "";
	}
	
	public String getPassengersJson() {
		return "";
	}
	
	public String getContactJson() {
		return "";
	}
	
	public String getProductType() {
		return "";
	}
	
	public String getTripType() {
		return "";
	}
	
	public void submitBooking(String cardNo, String idType, String expiry,
			String cvv, String holder, String mobile, String bankCode) {
		
	}
}
