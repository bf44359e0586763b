package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Calls initInfo() in the page after a 50 ms pause. An interrupt does not cancel the call.
 */
final class MainInitInfoDelayTask implements Runnable {
    private FFPMainActivity activity;

    MainInitInfoDelayTask(FFPMainActivity activity) {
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
