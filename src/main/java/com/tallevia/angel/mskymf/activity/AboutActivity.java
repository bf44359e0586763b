/*
 * Shows the about screen by inflating its layout and setting the shared title bar text to the
 * about label.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;

public class AboutActivity extends MskyActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.about);
	titleText.setText("关于");
    }
}
