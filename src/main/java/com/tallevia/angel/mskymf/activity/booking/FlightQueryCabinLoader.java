/*
 * Calls the flight query page's queryDefaultCabin function through the WebView after sleeping one
 * second on the running thread; an interrupt cuts the pause short, but the call still goes out.
 */
package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：FlightQueryCabinLoader
 * 描述：延迟加载查询舱位
 */

final class FlightQueryCabinLoader implements Runnable {

    /**
     * activity
     */

    private FlightQueryWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    FlightQueryCabinLoader(FlightQueryWebActivity activity) {
        this.activity = activity;
    }

    /**
     * run
     * description 延迟执行查询舱位方法
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        activity.webView.loadUrl("javascript:queryDefaultCabin()");
    }
}
