/*
 * After a 50 ms pause, calls the profile page's SetIDType function with the idType stored by the
 * choice listener.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

final class RegisterModifyTypeSetter implements Runnable {

    private RegisterModifyChoiceListener choiceListener;

    RegisterModifyTypeSetter(final RegisterModifyChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // idType is read when the task runs, so it reflects the choice just stored.
        choiceListener.activity.webView.loadUrl("javascript:SetIDType('" + choiceListener.activity.idType + "')");
    }

}
