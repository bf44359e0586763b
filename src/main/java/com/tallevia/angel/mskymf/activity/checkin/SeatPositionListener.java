/*
 * Handles a seat-dialog pick by storing a setSeatPosition script call in the activity's scriptUrl
 * and then posting a SeatPositionReloader to run it.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.DialogInterface;

/**
 * 座位选择listener
 *
 */
final class SeatPositionListener  implements DialogInterface.OnClickListener{

	final HandleCheckinWebActivity activity;
	
	SeatPositionListener(HandleCheckinWebActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The index goes in unquoted; for example, which 2 gives javascript:setSeatPosition(2).
		activity.scriptUrl = "javascript:setSeatPosition("+which+")";
		activity.handler.post(new SeatPositionReloader(this));
		dialog.dismiss();
	}
	
}
