/*
 * Builds {"passengers": [...]} from the activity's passenger list and hands it to the page's
 * showPassengerDiv function as an escaped string. The runnable pauses 50 ms, converts each
 * CommonPassengerBean with toJson, then loads the javascript: URL in the activity's WebView.
 */
package com.tallevia.angel.mskymf.activity.booking;

import com.tallevia.angel.mskymf.domain.CommonPassengerBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：PassengerListLoader
 * 描述：加载乘客信息
 */

final class PassengerListLoader implements Runnable {

    /**
     * activity
     */

    private PassengerWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    PassengerListLoader(PassengerWebActivity activity) {
        this.activity = activity;
    }

    /**
     * run
     * description 执行乘客信息查询
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JSONObject paxJson = new JSONObject();
        JSONArray contactsJson = new JSONArray();
        // A null or empty list still produces {"passengers":[]}, so the page is always called.
        if (activity.passengers != null && activity.passengers.size() > 0) {
            // The cast expects passengers to hold an ArrayList of CommonPassengerBean at run time.
            for (CommonPassengerBean passengerBean : (ArrayList<CommonPassengerBean>) activity.passengers) {
                JSONObject js = passengerBean.toJson();
                // Beans whose toJson returns null are skipped, so three passengers with one
                // failing conversion give a two-element array.
                if (js != null) {
                    contactsJson.put(js);
                }
            }
        }
        try {
            paxJson.put("passengers", contactsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.webView.loadUrl("javascript:showPassengerDiv('" + escapeJs(paxJson.toString()) + "')");
    }

    /**
     * Escapes for a single-quoted script literal: backslash, both quotes, CR, LF and the two
     * Unicode line separators become escapes, and % becomes \x25.
     */
    private static String escapeJs(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
