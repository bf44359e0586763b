/*
 * Opens one stored boarding pass in EboardingpassWebActivity when its row is tapped, passing the
 * row's raw journey JSON under "data" along with fixed "sid" and "isNotShowBtn" extras.
 */
package com.tallevia.angel.mskymf.activity.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.activity.checkin.EboardingpassWebActivity;

final class BoardingPassItemClickListener implements View.OnClickListener {
    private EBoardingPassListActivity activity;
    private final String passengerData;

    /**
     * EBoardingPassListActivity creates one instance per row and binds it to that row's JSON
     * string, so each row opens its own pass.
     */
    BoardingPassItemClickListener(final EBoardingPassListActivity activity,
            final String passengerData) {
        this.activity = activity;
        this.passengerData = passengerData;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent();
        intent.setClass(activity, EboardingpassWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", passengerData);
        bundle.putString("sid", "");
        bundle.putBoolean("isNotShowBtn", true);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
