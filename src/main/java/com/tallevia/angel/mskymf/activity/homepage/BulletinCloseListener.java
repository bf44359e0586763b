package com.tallevia.angel.mskymf.activity.homepage;

import android.view.View;

/**
 * A tap on the page background collapses the bulletin dropdown.
 */
final class BulletinCloseListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BulletinCloseListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bulletinScroll.setVisibility(View.INVISIBLE);
        activity.bulletinDownImage.setVisibility(View.VISIBLE);
    }

}
