/*
 * Click handler for the hot tab of the city chooser. Any click selects the fixed group index 28,
 * while letter tabs take their index from their label.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

/**
 * click after, show group(28)
 *
 */
final class HotTabClickListener implements View.OnClickListener {

    private CityChooseActivity cityChooseActivity;

    HotTabClickListener(CityChooseActivity cityChooseActivity) {
        this.cityChooseActivity = cityChooseActivity;
    }

    @Override
    public final void onClick(View v) {
        CityChooseActivity.selectGroup(cityChooseActivity, 28);
    }

}
