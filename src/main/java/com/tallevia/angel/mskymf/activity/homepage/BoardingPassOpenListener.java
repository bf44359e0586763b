package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.tallevia.angel.mskymf.activity.secretary.EBoardingPassListActivity;

/**
 * Handles both boarding-pass strips. It opens the e-boarding-pass list even when no journey was
 * found.
 */
final class BoardingPassOpenListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    BoardingPassOpenListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();

        intent.setClass(activity, EBoardingPassListActivity.class);

        activity.startActivity(intent);
    }

}
