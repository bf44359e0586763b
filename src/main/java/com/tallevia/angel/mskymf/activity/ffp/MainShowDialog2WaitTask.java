package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Opens dialog id 2 once 50 ms have passed. An interrupt does not stop it.
 */
final class MainShowDialog2WaitTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog2WaitTask(FFPMainActivity activity) {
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
