/*
 * Handles a pick from a list dialog by storing the chosen entry of the msgWay string array on the
 * modify-info activity. It then posts a refresh task to that activity's handler and closes the
 * dialog.
 */
package com.tallevia.angel.mskymf.activity.ffp;

import android.content.DialogInterface;

import com.tallevia.angel.mskymf.activity.R;

final class MsgWayChoiceListener implements android.content.DialogInterface.OnClickListener {

    final FFPModifyInfoActivity activity;

	MsgWayChoiceListener(FFPModifyInfoActivity ffpinfomodify) {
		activity = ffpinfomodify;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The item index i must lie within the msgWay array.
		activity.extraInfo = activity.getResources().getStringArray(R.array.msgWay)[i];
		activity.handler.post(new MsgWayRefreshTask(this));
		dialoginterface.dismiss();
	}
}
