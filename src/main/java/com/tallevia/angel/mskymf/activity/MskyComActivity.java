/*
 * Root of the app's activities. Every instance registers itself with the ActivityManagement
 * singleton when created. Server replies passed to handleResponse go to onResult, which does
 * nothing unless a subclass overrides it.
 */
package com.tallevia.angel.mskymf.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tallevia.angel.mskymf.util.ActivityManagement;
import com.tallevia.angel.mskymf.util.ResultCallback;

/**
 * Activity的公共基类，创建时登记到ActivityManagement
 * 
 */
public class MskyComActivity extends Activity implements ResultCallback{

	
	@Override
	public void onResult(String result) {
		//do nothing
		
	}

	/**
	 * 服务端应答，交由onResult处理
	 */
	public void handleResponse(String response) {
		onResult(response);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ActivityManagement.getInstance().addActivity(this);
	}
}
