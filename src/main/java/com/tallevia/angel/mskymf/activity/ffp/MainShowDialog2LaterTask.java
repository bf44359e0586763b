package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Asks for dialog id 2 after sleeping 50 ms. An interrupt just ends the sleep early.
 */
final class MainShowDialog2LaterTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog2LaterTask(FFPMainActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.showDialog(2);
    }
}
