/*
 * Opens WeatherActivity from the weather box, unless the forecast saved under "weatherContent" in
 * the "config" preferences is exactly the empty JSON array "[]". Any other value, including no
 * saved forecast at all, still opens the screen.
 */
package com.tallevia.angel.mskymf.activity.homepage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.tallevia.angel.mskymf.activity.secretary.WeatherActivity;

final class WeatherOpenListener implements View.OnClickListener{
    
    private ScrollHomePageActivity activity;
    
    WeatherOpenListener(ScrollHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences sp = activity.getSharedPreferences("config", 0);
        String weatherInfoList = sp.getString("weatherContent", "");
        // equalsIgnoreCase is called on the literal, so it cannot fail here.
        if("[]".equalsIgnoreCase(weatherInfoList)){
            // 空的什么都不做
        }else {
            Intent intent = new Intent();

            intent.setClass(activity,
                    WeatherActivity.class);
            activity.startActivity(intent);
        }
    }

}
