package com.tallevia.angel.mskymf.activity.ffp;

final class SetDateRunnable implements Runnable {

    SetDateRunnable(SelfSupplyDateSetListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        // dateText is placed inside single quotes without escaping, so it must not contain a
        // quote.
        owner.activity.webView.loadUrl("javascript:setDate('" + owner.activity.dateText + "')");
    }

    private SelfSupplyDateSetListener owner;

}
