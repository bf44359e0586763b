/*
 * Positive-button handler for the exit dialog. It clears the record held by FfpInfoDb when
 * getFfpInfo returns one, and asks ActivityManagement to exit. It then kills the app's own
 * process, so nothing runs after this click.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.DialogInterface;
import android.os.Process;

import com.tallevia.angel.mskymf.db.FfpInfoDb;
import com.tallevia.angel.mskymf.util.ActivityManagement;

final class LogoutConfirmListener implements DialogInterface.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    LogoutConfirmListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FfpInfoDb ffpInfoDb = new FfpInfoDb(activity);
        if(ffpInfoDb.getFfpInfo() != null){
            ffpInfoDb.clearFfpInfo();
        }

        ActivityManagement.getInstance().exit();

        Process.killProcess(Process.myPid());
    }

}
