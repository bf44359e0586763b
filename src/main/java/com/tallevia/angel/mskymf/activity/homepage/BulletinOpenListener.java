/*
 * Opens BulletinWebActivity from the bulletin box and passes the activity's current bulletinData
 * as the "bulletinData" string extra.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.util.SecurityUtils;

final class BulletinOpenListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BulletinOpenListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // bulletinData stays null until handleResponse reads a reply. While it is null or blank, a
        // click does nothing at all.
        if (!SecurityUtils.isBlank(activity.bulletinData)) {
            Intent intent = new Intent();
            intent.setClass(activity, BulletinWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bulletinData", activity.bulletinData);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

}
