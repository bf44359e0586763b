/*
 * Runnable that sleeps one second, longer than the 50 ms of the other tasks here, then calls the
 * page's init function in FFPModifyInfoActivity's web view.
 */
package com.tallevia.angel.mskymf.activity.ffp;

final class ModifyInfoInitTask implements Runnable {
    private FFPModifyInfoActivity activity;

    ModifyInfoInitTask(FFPModifyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.webView.loadUrl("javascript:init()");
    }
}
