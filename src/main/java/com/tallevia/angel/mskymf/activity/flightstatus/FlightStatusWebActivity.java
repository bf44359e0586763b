/*
 * Base for the flight-status web screens that attaches a FlightStatusGap built on this activity to
 * the web view under the name MskyGap. It supplies default hooks that the query and result
 * subclasses override. Getters that are not overridden return an empty string, or null for
 * getResultData, and the action hooks do nothing.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.FlightStatusGap;

public class FlightStatusWebActivity extends WebActivity {
    public String getDepCityName() {
        return "";
    }

    public void openCityChooser(int depCityRequest) {
    }

    public void queryByFlightNo(String flightDate, String number) {
    }

    public void queryByRoute(String flightDate, String depCityCode,
            String arrCityCode) {
    }

    public String getArrCityName() {
        return "";
    }

    public String getDepCityCode() {
        return "";
    }

    public String getArrCityCode() {
        return "";
    }

    public String getDate() {
        return "";
    }

    public void showDayPicker() {
    }

    public String getResultData() {
        return null;
    }

    public void showAttachMenu() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in the base onCreate, before the subclasses call loadUrl, because
        // an added JavaScript interface becomes visible only to pages loaded afterwards.
        gap = new FlightStatusGap(this);
        webView.addJavascriptInterface(gap, "MskyGap");
        configureWebView(webView);
    }

    private FlightStatusGap gap = null;
}
