package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Opens dialog id 1 once 50 ms have passed. An interrupt does not stop it.
 */
final class MainShowDialog1WaitTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog1WaitTask(FFPMainActivity activity) {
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
