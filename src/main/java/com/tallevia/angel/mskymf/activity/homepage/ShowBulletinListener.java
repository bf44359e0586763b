/*
 * Unfolds the bulletin panel. It makes the scroll strip visible and hides the down arrow, the
 * reverse of what BulletinHideListener does.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.view.View;

final class ShowBulletinListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    ShowBulletinListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bulletinScroll.setVisibility(View.VISIBLE);
        activity.bulletinDownImage.setVisibility(View.INVISIBLE);
    }

}
