/*
 * Asks the contact list page to load its data: after a 50 ms pause on the thread that runs it, the
 * runnable calls the page's loadData function through the activity's WebView.
 */
package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：ContactListLoader
 * 描述：加载联系人数据
 */

final class ContactListLoader implements Runnable {

    /**
     * activity
     */

    private ContactListWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    ContactListLoader(ContactListWebActivity activity) {
        this.activity = activity;
    }

    /**
     * run
     * description 加载联系人数据
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.webView.loadUrl("javascript:loadData()");
    }
}
