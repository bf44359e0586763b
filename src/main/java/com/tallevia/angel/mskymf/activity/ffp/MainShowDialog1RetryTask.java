package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Shows dialog id 1 after 50 ms. The dialog still opens if the sleep is interrupted.
 */
final class MainShowDialog1RetryTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog1RetryTask(FFPMainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.showDialog(1);
    }
}
