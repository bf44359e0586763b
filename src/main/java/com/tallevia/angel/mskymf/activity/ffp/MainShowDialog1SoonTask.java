package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Shows dialog id 1 after a 50 ms delay. An interrupted delay still shows it.
 */
final class MainShowDialog1SoonTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog1SoonTask(FFPMainActivity activity) {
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
