/*
 * Pushes the activity's routeJson into the route page's loadData JavaScript function after a 50 ms
 * pause.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import org.json.JSONObject;

final class CommonRouteDataLoader implements Runnable {

    private CommonRouteWebActivity activity;

    CommonRouteDataLoader(final CommonRouteWebActivity activity) {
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
        // routeJson is read when the task runs, so it must be filled before posting.
        activity.webView.loadUrl("javascript:loadData(" + JSONObject.quote(activity.routeJson) + ")");
    }

}
