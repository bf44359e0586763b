/*
 * Runnable that sleeps 50 ms and then calls the page's SetIDType function with the register
 * activity's idType, reached through the picker listener; idType is read when run executes.
 */
package com.tallevia.angel.mskymf.activity.ffp;

final class IdTypeUpdateTask implements Runnable {
    private RegisterIdTypePickListener host;

    IdTypeUpdateTask(RegisterIdTypePickListener host) {
        super();
        this.host = host;
    }

    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        host.activity.webView.loadUrl("javascript:SetIDType('" + this.host.activity.idType + "')");
    }
}
