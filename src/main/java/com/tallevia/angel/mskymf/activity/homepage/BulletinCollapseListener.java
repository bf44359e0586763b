/*
 * Click handler for the open bulletin strip. It sets the strip's background to
 * bulletin_info_back_down and opens BulletinWebActivity with the raw bulletin JSON when there is
 * any. It then folds the panel back so only the down arrow shows. It works directly on the
 * activity's package-private bulletin views and its bulletinData.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.secretary.BulletinWebActivity;
import com.tallevia.angel.mskymf.util.SecurityUtils;

final class BulletinCollapseListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BulletinCollapseListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This background stays until the next onResume sets bulletin_info_back again.
        activity.bulletinScrollLayout.setBackgroundResource(R.drawable.bulletin_info_back_down);
        if (!SecurityUtils.isBlank(activity.bulletinData)) {
            Intent intent = new Intent();
            intent.setClass(activity, BulletinWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bulletinData", activity.bulletinData);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        activity.bulletinScroll.setVisibility(View.INVISIBLE);
        activity.bulletinDownImage.setVisibility(View.VISIBLE);
    }

}
