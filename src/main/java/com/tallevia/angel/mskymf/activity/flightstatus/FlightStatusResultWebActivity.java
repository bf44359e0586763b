/*
 * Shows flight search results by keeping the JSON data text from the start intent for the page to
 * fetch through getResultData. It also offers an attachment menu whose choices only close the
 * dialog.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

import android.app.AlertDialog;
import android.os.Bundle;

public class FlightStatusResultWebActivity extends FlightStatusWebActivity {
    @Override
    public String getResultData() {
        return resultData;
    }

    @Override
    public void showAttachMenu() {
        String[] choices = new String[] { "添加日历", "短信收藏", "添加到航旅秘书" };
        (new AlertDialog.Builder(this)).setTitle("附件功能")
                .setItems(choices, new ResultAttachDismissListener(this))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        resultData = bundle.getString("data");
        // flag 0, a route query, loads flight_result.html; any other flag, such as 1 for a
        // flight-number query, loads flight_result_b.html.
        if (bundle.getInt("flag") == 0)
            currentUrl = "file:///android_asset/html/flightstatus/flight_result.html";
        else {
            currentUrl = "file:///android_asset/html/flightstatus/flight_result_b.html";
        }
        webView.loadUrl(currentUrl);
    }

    private String resultData;
}
