package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：FlightQueryDateLoader
 * 描述：时间加载
 */

final class FlightQueryDateLoader implements Runnable {

    /**
     * listener
     */

    private FlightQueryDateListener listener;

    /**
     * Description: execute constructor 构造方法
     *
     * @param listener
     */

    FlightQueryDateLoader(FlightQueryDateListener listener) {
        this.listener = listener;
    }

    /**
     * run
     * description 执行方法
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // pickedDate is read when this runs, so the latest picked date is sent, not necessarily the
        // one that posted this.
        listener.activity.webView.loadUrl("javascript:setDate('" + listener.activity.pickedDate + "')");
    }
}
