package com.tallevia.angel.mskymf.activity.ffp;

import android.view.View;

/**
 * Any click on the attached view opens the other-exchange screen.
 */
final class MainAccountClickListener implements View.OnClickListener {
    private FFPMainActivity activity;

    MainAccountClickListener(FFPMainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The clicked view is ignored. Every click calls openOtherExchangeRd().
     */
    public final void onClick(View v) {
        this.activity.openOtherExchangeRd();
    }
}
