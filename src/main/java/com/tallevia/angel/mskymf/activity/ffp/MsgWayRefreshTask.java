package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Sends the chosen message way to the page after a 50 ms pause.
 */
final class MsgWayRefreshTask implements Runnable {
    private MsgWayChoiceListener panel;

    MsgWayRefreshTask(MsgWayChoiceListener panel) {
        super();
        this.panel = panel;
    }

    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // extraInfo is read here when the task runs, not when it was created.
        this.panel.activity.webView.loadUrl("javascript:SetMsgWay('" + this.panel.activity.extraInfo + "')");
    }
}
