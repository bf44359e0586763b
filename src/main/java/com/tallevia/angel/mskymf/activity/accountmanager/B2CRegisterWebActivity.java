/*
 * Shows the local registration page and handles the server's reply to a registration request.
 * showIdTypeDialog and register override ManagerWebActivity's empty hooks. The first opens dialog
 * 1, which onCreateDialog builds as a single-choice list of certificate types. The second keeps
 * the chosen type and sends the number through UserService. handleResponse then shows a success
 * dialog, a failure toast or the server's error message.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号管理 B2C会员服务 - 注册<BR>  
 */
public class B2CRegisterWebActivity extends ManagerWebActivity {
	
	/**
	 * certType keeps the type last passed to register.
	 */
	String certNo = "", certType = "";

	@Override
	public final void showIdTypeDialog() {
		// onCreateDialog ignores the id, so every id gets the same certificate-type dialog;
		// Activity reuses it after the first creation.
		showDialog(1);
	}
	
	@Override
	public final void handleResponse(String responseText) {
		try{
			
			JSONObject json = new JSONObject(responseText);
			JSONObject result;

			if (json.getInt("code") == 0) {
				// data is read as text and parsed a second time, so it is accepted whether it
				// arrives as an object or as a string holding JSON. registerResult must equal
				// "true" exactly, since the comparison is case-sensitive.
				String data = json.getString("data");
				result = new JSONObject(data);
				JSONObject parameter = result.getJSONObject("parameters");

				if (parameter.getString("registerResult").equals("true")){
					AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
					popupBuilder.setMessage("注册已成功，您注册的账号可以登录蓝鹰手机客户端，也可以登录蓝鹰电子客票网站。").setPositiveButton("确定", new B2CRegisterLoginListener(this)).show();
				} else {
					Toast.makeText(this, "注册失败", Toast.LENGTH_LONG).show();
				}

			} else {

				// On a non-zero code the server's message is shown in a dialog rather than a
				// toast; a missing message falls through to the catch.
				String message = json.getString("message");
				AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
				popupBuilder.setMessage(message).setPositiveButton("确定", new B2CRegisterDismissListener(this)).show();

			}

		}catch(JSONException e){
			Toast.makeText(this, "B2C用户注册失败", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override 
	public final void register(String no, String type){
		certType = type;
		UserService current = new UserService(this);
		current.register(no);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
        
	    // INVISIBLE hides the next button but keeps its space in the layout.
	    nextButton.setVisibility(View.INVISIBLE);
	    currentUrl = "file:///android_asset/html/accountmanager/b2c_register_new.html";
        webView.loadUrl(currentUrl);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("证件类型");
		// The list comes from the B2C array resource, and its first item is preselected.
		builder.setSingleChoiceItems(R.array.B2C, 0, new B2CRegisterChoiceListener(this));
		builder.setPositiveButton(" 取 消 ", new B2CRegisterDismissListener(this));
		
		return builder.create();
	}
	
}
