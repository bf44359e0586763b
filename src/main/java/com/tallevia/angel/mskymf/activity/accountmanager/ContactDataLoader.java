/*
 * Pushes the activity's contactJson into the contact page's loadData JavaScript function after a
 * 50 ms pause.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import org.json.JSONObject;

final class ContactDataLoader implements Runnable {

    private ContactWebActivity activity;

    ContactDataLoader(final ContactWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // contactJson is read at run time and quoted so it arrives as one string argument.
        activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(activity.contactJson) + ")");
    }

}
