/*
 * Blocks the calling thread for activity.timeoutMillis, then sends a message with what set to 1 to
 * the activity's handler.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.os.Message;

final class B2CLoginDelayedTask implements Runnable {

    private B2CLoginActivity activity;

    B2CLoginDelayedTask(final B2CLoginActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the exception is printed and no message is sent.
            Thread.sleep(activity.timeoutMillis);
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
