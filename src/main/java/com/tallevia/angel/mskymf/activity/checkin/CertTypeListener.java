/*
 * Handles a pick in the certificate-type dialog: it stores the index on the activity, maps it to a
 * code, stores a setCertType script call in scriptUrl, posts a ReloadUrlRunnable and closes the
 * dialog.
 */
package com.tallevia.angel.mskymf.activity.checkin;

import android.content.DialogInterface;

/**
 * 选择证件类型
 *
 */
final class CertTypeListener implements DialogInterface.OnClickListener{

    final InfoInputWebActivity activity;
    private final String[] certTypes;

    /**
     * 构造函数
     * @param activity
     * @param certTypes
     */
    CertTypeListener(InfoInputWebActivity activity, String[] certTypes){
	this.activity = activity;
	this.certTypes = certTypes;
    }

    /**
     * 选中证件类型
     * @param dialog
     * @param which
     */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.certType = which;
		String certCode = "NI";
		// Index 0 gives NI, 1 gives PP, 2 gives TN, and any other index falls back to NI.
		if(which == 0){
			certCode = "NI";
		} else if(which == 1){
			certCode = "PP";
		} else if(which == 2){
			certCode = "TN";
		} else{
			certCode = "NI";
		}
		
		// which also indexes certTypes, so it must be below that array's length; for example,
		// which 1 yields javascript:setCertType('<certTypes[1]>','PP').
		this.activity.scriptUrl = "javascript:setCertType('"+ certTypes[which] +"','" + certCode + "')";
		this.activity.handler.post(new ReloadUrlRunnable(this));
		dialog.dismiss();
	}
	
}
