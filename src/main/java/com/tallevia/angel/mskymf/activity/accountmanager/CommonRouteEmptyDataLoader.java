/*
 * After a 50 ms pause, calls the route page's loadEmptyData JavaScript function, with no
 * arguments, to show the empty state.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

final class CommonRouteEmptyDataLoader implements Runnable {

    private CommonRouteWebActivity activity;

    CommonRouteEmptyDataLoader(final CommonRouteWebActivity activity) {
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
        // The page must define loadEmptyData for this call to have any effect.
        activity.webView.loadUrl("javascript:loadEmptyData()");
    }

}
