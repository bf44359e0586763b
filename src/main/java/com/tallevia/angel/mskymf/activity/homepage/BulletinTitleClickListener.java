package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.util.SecurityUtils;

/**
 * Handles taps on the bulletin title strip. It passes the full bulletin JSON to
 * BulletinWebActivity once bulletinData is non-blank.
 */
final class BulletinTitleClickListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BulletinTitleClickListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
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
