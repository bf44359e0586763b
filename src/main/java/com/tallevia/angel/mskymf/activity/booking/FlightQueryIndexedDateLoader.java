package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：FlightQueryIndexedDateLoader
 * 描述：加载日期
 */

final class FlightQueryIndexedDateLoader implements Runnable {

    /**
     * listener
     */

    private FlightQueryIndexedDateListener listener;

    /**
     * index
     */

    private final int index;

    /**
     * Description: execute constructor 构造方法
     *
     * @param listener
     * @param index
     */

    FlightQueryIndexedDateLoader(FlightQueryIndexedDateListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    /**
     * run
     * description 执行加载日期
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
        }
        // index goes in as a bare number and the date as a quoted string read from pickedDate at
        // run time; index 1 gives setDate(1,'yyyy-MM-dd').
        listener.activity.webView.loadUrl("javascript:setDate(" + index + ",'" + listener.activity.pickedDate + "')");
    }
}
