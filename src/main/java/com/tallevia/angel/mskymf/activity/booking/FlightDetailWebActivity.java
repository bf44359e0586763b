/*
 * Shows one flight's details in a bundled page and hands the page the data extra through getData;
 * the value is null when the launching intent has no extras.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.Intent;
import android.os.Bundle;

public class FlightDetailWebActivity extends BookingWebActivity {

	private String data;
	
	private String sessionId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			data = bundle.getString("data");
			sessionId = bundle.getString("sessionId");
		}
		
		currentUrl = "file:///android_asset/html/booking/flight_detail.html";
		webView.loadUrl(currentUrl);
	}	
	
	@Override
	public final String getData() {
		return data;
	}
}
