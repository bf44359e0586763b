/*
 * After a 50 ms pause, calls the register page's SetIDType function with the certificate type
 * stored by the choice listener.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

final class B2CRegisterTypeSetter implements Runnable {

    private B2CRegisterChoiceListener choiceListener;

    B2CRegisterTypeSetter(final B2CRegisterChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // certNo is read at run time through the listener's activity, so it holds the choice made
        // just before posting.
        choiceListener.activity.webView
                .loadUrl("javascript:SetIDType('" + choiceListener.activity.certNo + "')");
    }

}
