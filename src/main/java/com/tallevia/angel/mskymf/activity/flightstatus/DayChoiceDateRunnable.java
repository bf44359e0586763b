/*
 * After a 50 ms pause, passes the label of the chosen day, not the computed date, to the page's
 * setDate script function.
 */
package com.tallevia.angel.mskymf.activity.flightstatus;

final class DayChoiceDateRunnable implements Runnable {

    DayChoiceDateRunnable(DayChoiceClickListener owner, final String[] choices) {
        this.owner = owner;
        this.choices = choices;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        // dayOffset is read when the runnable runs, so it indexes choices with the value the click
        // listener stored just before posting.
        owner.activity.webView.loadUrl("javascript:setDate('"
                + choices[owner.activity.dayOffset] + "')");
    }

    private DayChoiceClickListener owner;
    private final String[] choices;

}
