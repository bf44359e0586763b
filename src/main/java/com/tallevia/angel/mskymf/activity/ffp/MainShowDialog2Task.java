/*
 * Runnable that waits 50 ms on its running thread and then asks FFPMainActivity to show its
 * managed dialog with id 2.
 */
package com.tallevia.angel.mskymf.activity.ffp;

final class MainShowDialog2Task implements Runnable {
    private FFPMainActivity activity;

    MainShowDialog2Task(FFPMainActivity activity) {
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
