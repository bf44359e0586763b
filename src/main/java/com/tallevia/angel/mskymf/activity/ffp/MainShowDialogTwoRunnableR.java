package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Pauses 50 ms on the running thread before asking the activity to show dialog 2; an interrupt
 * shortens the pause.
 */
final class MainShowDialogTwoRunnableR implements Runnable {

    MainShowDialogTwoRunnableR(FFPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        activity.showDialog(2);
    }

    private FFPMainActivity activity;

}
