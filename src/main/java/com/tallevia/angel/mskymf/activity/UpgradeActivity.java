/*
 * Update screen. It reads downloadUrl and updateMessage from the starting intent, shows the
 * message, and lets the button open the download through DownloadClickListener.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class UpgradeActivity extends MskyActivity {

	private String updateMessage;

	private TextView updateTextView;

	private Button updateButton;

	String downloadUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		titleText.setText("更新");
		// Both title buttons are hidden, so the title bar offers no back or next action here.
		preButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		
		downloadUrl = getIntent().getStringExtra("downloadUrl");
		updateMessage = getIntent().getStringExtra("updateMessage");
		updateTextView = (TextView) findViewById(R.id.updateTV);
		updateButton = (Button) findViewById(R.id.updateBtn);
		updateTextView.setText(updateMessage);
		updateButton.setOnClickListener(new DownloadClickListener(this));

	}

}
