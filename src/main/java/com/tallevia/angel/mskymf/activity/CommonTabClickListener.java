/*
 * Click handler for a city-chooser tab that, whatever view was clicked, asks
 * CityChooseActivity.selectGroup to show the fixed group index 27.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

final class CommonTabClickListener implements View.OnClickListener {
    private CityChooseActivity cityChooseActivity;

    CommonTabClickListener(CityChooseActivity cityChooseActivity) {
        this.cityChooseActivity = cityChooseActivity;
    }

    @Override
    public final void onClick(View v) {
        CityChooseActivity.selectGroup(cityChooseActivity, 27);
    }
}
