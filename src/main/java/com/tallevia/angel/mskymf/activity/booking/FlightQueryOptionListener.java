/*
 * Handles a pick in an option dialog by passing the bound code and the chosen item's index to
 * FlightQueryWebActivity.onAgreementChosen, then closing the dialog.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.DialogInterface;

/**
 * 文件名：FlightQueryOptionListener
 * 描述：对话框选项点击事件
 */

final class FlightQueryOptionListener implements DialogInterface.OnClickListener {

    /**
     * activity
     */

    private FlightQueryWebActivity activity;

    /**
     * code
     */

    private final String code;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     * @param code
     */

    FlightQueryOptionListener(FlightQueryWebActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * onClick
     * description 点击事件
     */

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The static handler is given the activity explicitly, since this listener keeps only a
        // reference to it.
        FlightQueryWebActivity.onAgreementChosen(activity, code, which);
        dialogInterface.dismiss();
    }
}
