/*
 * Menu screen that binds thirteen buttons. Each button gets its own navigation listener, which
 * receives this activity. The title-bar arrows are hidden, and the back key opens an exit
 * confirmation dialog instead of closing the screen directly.
 */
package com.tallevia.angel.mskymf.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class MainActivity extends MskyActivity {

    private Button validateButton;
    private Button installButton;
    private Button testButton;

    private Button weiboButton;

    private Button ffpButton;
    private Button fsButton;
    private Button aboutButton;

    private Button homepageButton;
    private Button accountManagerButton;
    private Button loginButton;
    private Button checkinButton;
    private Button feedbackButton;
    private Button modFfpButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
	titleText.setText("晴空旅行");
	// Both title-bar arrows from the base activity are hidden, so the only way away from this
	// screen is through its buttons or the back key.
	nextButton.setVisibility(View.INVISIBLE);
	preButton.setVisibility(View.INVISIBLE);

	ffpButton = (Button) findViewById(R.id.goFfpButton);
	// Every listener is handed this activity so it can start the target screen from it.
	ffpButton.setOnClickListener(new FfpMainNavListener(this));

	fsButton = (Button) findViewById(R.id.goFSButton);
	fsButton.setOnClickListener(new FlightStatusNavListener(this));

	validateButton = (Button) findViewById(R.id.goEtValidateButton);
	validateButton.setOnClickListener(new EtValidateNavListener(this));

	installButton = (Button) findViewById(R.id.goInstallButton);
	installButton.setOnClickListener(new ClientInstallNavListener(this));

	testButton = (Button) findViewById(R.id.testButton);
	testButton.setOnClickListener(new CityChooseNavListener(this));

	weiboButton = (Button) findViewById(R.id.weiboButton);
	weiboButton.setOnClickListener(new WeiboNavListener(this));

	checkinButton = (Button) findViewById(R.id.goCheckinButton);
	checkinButton.setOnClickListener(new CheckinNavListener(this));

	aboutButton = (Button) findViewById(R.id.goAboutButton);
	aboutButton.setOnClickListener(new AboutNavListener(this));

	homepageButton = (Button) findViewById(R.id.homepageButton);
	homepageButton.setOnClickListener(new HomePageNavListener(this));

	accountManagerButton = (Button) findViewById(R.id.accountManagerButton);
	accountManagerButton.setOnClickListener(new AccountManagerNavListener(this));

	loginButton = (Button) findViewById(R.id.loginButton);
	loginButton.setOnClickListener(new FfpLoginNavListener(this));

	feedbackButton = (Button) findViewById(R.id.goFeedbackButton);
	feedbackButton.setOnClickListener(new FeedbackNavListener(this));

	modFfpButton = (Button) findViewById(R.id.gomodFFPButton);
	modFfpButton.setOnClickListener(new FfpModifyInfoNavListener(this));

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

	// Returning true consumes the back key, so the activity only closes if MainExitDialogListener
	// acts on the "是" choice.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // The dialog reuses the same title and wording as the home page's exit prompt.
	    new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您是否退出系统?")
		.setPositiveButton("是", new MainExitDialogListener(this))
		.setNegativeButton("否", new MainCancelDialogListener(this)).show();

	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }

}
