/*
 * On a tap, shows an alert dialog whose message is the partnerRecordTip string resource. Its
 * single positive button closes the dialog through DialogDismissListener.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.app.AlertDialog;
import android.view.View;

import com.tallevia.angel.mskymf.activity.R;

final class PartnerRecordTipClickListener implements View.OnClickListener {

    PartnerRecordTipClickListener(FFPPartnerResultWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (new AlertDialog.Builder(activity)).setTitle("\u8BF4\u660E")
                .setMessage(R.string.partnerRecordTip)
                .setPositiveButton("\u786E\u5B9A", new DialogDismissListener(this))
                .show();
    }

    private FFPPartnerResultWebActivity activity;

}
