package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Shows dialog id 2 after a 50 ms pause. An interrupt only shortens the pause.
 */
final class MainShowDialog2DelayTask implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog2DelayTask(FFPMainActivity activity) {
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
