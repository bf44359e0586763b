package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Calls initInfo() again after 50 ms. The page call runs even if the sleep is interrupted.
 */
final class MainInitInfoRetryTask implements Runnable {
    private FFPMainActivity activity;

    MainInitInfoRetryTask(FFPMainActivity activity) {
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
