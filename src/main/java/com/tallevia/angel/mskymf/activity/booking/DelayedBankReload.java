package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：DelayedBankReload
 * 描述：延迟加载银行网页
 */

final class DelayedBankReload implements Runnable {

    /**
     * listener
     */

    private BankSelectListener listener;

    /**
     * Description: execute constructor 构造方法
     *
     * @param listener
     */

    DelayedBankReload(BankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * run
     * description 执行方法
     */

    @Override
    public final void run() {
        try {
            // Blocks whichever thread runs this for 50 ms; an interrupt just ends the wait early.
            Thread.sleep(50);
        } catch (InterruptedException e) {
        }
        // currentUrl is read now, so it holds the setBank call built by the listener.
        listener.activity.webView.loadUrl(listener.activity.currentUrl);
    }
}
