/*
 * Pushes a passenger data string, fixed at construction, into the page's loadData JavaScript
 * function after a 50 ms pause.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import org.json.JSONObject;

final class CommonPassengerDataLoader implements Runnable {

    private final String data;

    private CommonPassengerWebActivity activity;

    CommonPassengerDataLoader(final CommonPassengerWebActivity activity, final String data) {
        this.activity = activity;
        this.data = data;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // JSONObject.quote escapes the text into one string literal, so quotes in the data cannot
        // break the script.
        activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(data) + ")");
    }

}
