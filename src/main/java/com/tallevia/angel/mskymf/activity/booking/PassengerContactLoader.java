/*
 * Sends the activity's contact to the passenger page. After a 50 ms pause it wraps
 * contact.toJson() as {"contact": ...}, escapes the JSON text for a single-quoted script string
 * and calls showContactDiv with it.
 */
package com.tallevia.angel.mskymf.activity.booking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：PassengerContactLoader
 * 描述：加载乘客联系人
 */

final class PassengerContactLoader implements Runnable {

    /**
     * activity
     */

    private PassengerWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    PassengerContactLoader(PassengerWebActivity activity) {
        this.activity = activity;
    }

    /**
     * run
     * description 加载联系人
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JSONObject contactJson = new JSONObject();
        // If put throws, contactJson stays empty and the page receives {} instead of a contact.
        try {
            contactJson.put("contact", activity.contact.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.webView.loadUrl("javascript:showContactDiv('" + escapeJs(contactJson.toString()) + "')");
    }

    /**
     * Each character maps to one output piece, so escapes are never doubled: a double quote
     * becomes backslash-quote, a line break becomes backslash-n, and % becomes \x25 so the URL
     * holds no raw percent sign.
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
