package com.tallevia.angel.mskymf.activity.ffp;

final class SetMsgWayRunnable implements Runnable {

    SetMsgWayRunnable(RegisterMsgWayPickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        // msgWay is placed inside single quotes without escaping, so it must not contain a quote.
        owner.activity.webView.loadUrl("javascript:SetMsgWay('" + owner.activity.msgWay + "')");
    }

    private RegisterMsgWayPickListener owner;

}
