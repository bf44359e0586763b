/*
 * Click handler for the small logo on the home page: each click starts AboutActivity through an
 * explicit intent built from the ScrollHomePageActivity it was given.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.AboutActivity;

final class AboutOpenListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    AboutOpenListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();

        intent.setClass(activity, AboutActivity.class);

        activity.startActivity(intent);
    }

}
