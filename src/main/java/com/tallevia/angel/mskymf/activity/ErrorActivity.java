/*
 * Shows an error code and message taken from the ERRCODE and ERRMSG extras; a back button is
 * handled by ErrorClickListener.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ErrorActivity extends MskyActivity {

    private TextView codeView;

    private TextView messageView;

    private Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	titleText.setText("错误提示");
	setContentView(R.layout.error);
	setTitle("错误");

	codeView = (TextView) findViewById(R.id.errcode);
	messageView = (TextView) findViewById(R.id.errmsg);
	backButton = (Button) findViewById(R.id.back);

	// A missing extra gives null, and TextView shows null text as an empty string.
	String code = (String) getIntent().getSerializableExtra("ERRCODE");
	String msg = (String) getIntent().getSerializableExtra("ERRMSG");

	codeView.setText(code);
	messageView.setText(msg);
	backButton.setOnClickListener(new ErrorClickListener(this));
    }

}
