package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Requests dialog id 2 after a 50 ms wait. An interrupt only shortens that wait.
 */
final class MainShowDialog2PostTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog2PostTask(FFPMainActivity activity) {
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
