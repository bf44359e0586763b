/*
 * Runnable that sleeps 50 ms on whatever thread runs it, then calls the page's initInfo function
 * in FFPMainActivity's web view.
 */
package com.tallevia.angel.mskymf.activity.ffp;

final class MainInitInfoTask implements Runnable {

    private FFPMainActivity activity;

    MainInitInfoTask(FFPMainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.webView.loadUrl("javascript:initInfo()");
    }
}
