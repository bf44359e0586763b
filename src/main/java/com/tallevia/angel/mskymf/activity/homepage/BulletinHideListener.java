/*
 * Folds the home page bulletin panel. It hides the scroll strip, which keeps its space, and shows
 * the down arrow that ShowBulletinListener uses to reopen it.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.view.View;

final class BulletinHideListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BulletinHideListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bulletinScroll.setVisibility(View.INVISIBLE);
        activity.bulletinDownImage.setVisibility(View.VISIBLE);
    }

}
