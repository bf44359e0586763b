package com.tallevia.angel.mskymf.activity.booking;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.BookingGap;

/**
 * Default, do-nothing versions of the page callbacks; each subclass overrides only what its page
 * uses. String getters return "" rather than null.
 */
public class BookingWebActivity extends WebActivity {
	
	private BookingGap gap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gap = new BookingGap(this);
		
		// Registered before any page loads. Subclasses call loadUrl only after this onCreate
		// returns, so the page can use MskyGap from its first script.
		webView.addJavascriptInterface(gap, "MskyGap");
		
		configureWebView(webView);
	}
	
	public void openNotice() {
	}
	
	public void refresh() {
	}
	
	public void onReload() {
	}
	
	public String getTitleText() {
		return "";
	}
	
	public void onBack() {
	}
	
	public void onClose() {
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
	
	public void onArriveDateSet(String value) {
	}
	
	public void onDepartDateSet(String value) {
	}

	public void showDateDialog(String value) {
	}
	
	public void showDatePicker(int index, String date) {
	}
	
	public void showCabinDialog(String fromCity) {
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
	
	public String getSelectedCabin() {
		return "";
	}	
	
	public void autoSelectCabin(String fromCity) {
	}
	
	public void onQueryResult(int departAdult, int departChild, int returnAdult, int returnChild, String sessionId) {
	}
	
	public void openCityChooser(int isDepart){
	}
	
	public void selectContact(int index) {
	}
	
	public void editContact(int index) {
	}
	
	public void openUrl(String url) {	
	}
	
	public void onAgreementSelected(String fromCity, int index) {
	}

	public String getCityName(int isDepart) {
		return "";
	}

	public String getSubtitle() {
		return "";
	}
	
	public String getUrl() {
		return "";
	}
	
	public void onTripTypeSelected(String radioButtonValue) {
	}
	
	public void setValue(String value) {
	}

	public void onCabinSelected(String cabin) {
	}
	
	public void submitOrder() {
		
	}
	
	public String getData() {
		return "";
	}
	
	public String getValue() {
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
	
	public String getConfirmData() {
		return "";
	}
	
	public void submitBooking(String app_user_id, String segment_no,
			String passengers, String contacts, String session_id,
			String language, String product_type) {
		
	}
}
