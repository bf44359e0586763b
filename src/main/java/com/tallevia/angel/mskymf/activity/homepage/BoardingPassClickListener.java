package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;

/**
 * Handles the bottom boarding-pass box. It opens the same e-boarding-pass list as the top strip.
 */
final class BoardingPassClickListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BoardingPassClickListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent2 = new Intent();

        intent2.setClass(activity, EBoardingPassListActivity.class);

        activity.startActivity(intent2);
    }

}
