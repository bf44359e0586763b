/*
 * Pushes a passenger data string into the page's loadData JavaScript function after a 50 ms pause.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import org.json.JSONObject;

final class AddCommonPassengerDataLoader implements Runnable {

    private final String data;

    private AddCommonPassengerWebActivity activity;

    AddCommonPassengerDataLoader(final AddCommonPassengerWebActivity activity, final String data) {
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
        // JSONObject.quote turns the text into a quoted, escaped string literal, so any content
        // reaches loadData as a single argument.
        activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(data) + ")");
    }

}
