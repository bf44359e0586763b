/*
 * On confirm, sends a delete request for the passenger described by data through a new
 * PassengerRequester bound to the activity. Nothing here reports the outcome or refreshes the
 * list.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.account.PassengerRequester;

final class CommonPassengerDeleteListener implements DialogInterface.OnClickListener {

    private CommonPassengerWebActivity activity;
    private final String data;

    CommonPassengerDeleteListener(CommonPassengerWebActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        PassengerRequester passengerRequester = new PassengerRequester(activity);
        // data is passed on as given at construction; its format is whatever deletePassenger
        // expects.
        passengerRequester.deletePassenger(data);
    }

}
