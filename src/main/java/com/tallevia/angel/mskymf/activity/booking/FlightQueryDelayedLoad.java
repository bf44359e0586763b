package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：FlightQueryDelayedLoad
 * 描述：延迟加载执行方法
 */

final class FlightQueryDelayedLoad implements Runnable {

    /**
     * activity
     */

    private FlightQueryWebActivity activity;

    /**
     * delayMillis
     */

    private final int delayMillis;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     * @param delayMillis
     */

    FlightQueryDelayedLoad(FlightQueryWebActivity activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    /**
     * run
     * description 延迟执行方法
     */

    @Override
    public final void run() {
        try {
            // Blocks the running thread for delayMillis; an interrupt ends the wait early and the
            // load still happens.
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
        }
        // currentUrl is read when this runs, not when it was posted.
        activity.webView.loadUrl(activity.currentUrl);
    }
}
