/*
 * Shows the member's saved frequent passengers on a local HTML page and keeps it in step with the
 * server. onCreate loads the page, then either asks PassengerRequester for the list or starts the
 * login flow. handleResponse routes each reply by its method field: a list result is posted to the
 * handler for display, and a successful delete triggers a new list request. Adding or editing
 * opens AddCommonPassengerWebActivity for a result, and a RESULT_OK return fetches the list again.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.PassengerRequester;
import com.tallevia.angel.mskymf.util.B2CLoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号管理 B2C会员服务 - 常用乘机人<BR>
 * 
 */
public class CommonPassengerWebActivity extends ManagerWebActivity {
	
	/**
	 * Request code for the add and edit screen; onActivityResult matches it with the literal 111.
	 */
	private final int requestCode = 111;
	
	@Override
	public final void handleResponse(String responseText) {
		try {

			JSONObject json = new JSONObject(responseText);

			if (json.getInt("code") == 0) {
				// Both routes need code 0; a reply whose method is neither of these two is
				// ignored.
				String method = json.optString("method");
				if("B2C_COMMON_PASSENGER_QUERYALL".equalsIgnoreCase(method)){
					String data = json.getString("data");
					handler.post(new CommonPassengerDataLoader(this, data));
				}else if("B2C_COMMON_PASSENGER_DELETE".equalsIgnoreCase(method)){
					String data = json.getString("data");
					// A successful delete returns the text "true" as data; the list is then
					// requested again, and that reply arrives here as a QUERYALL.
					if("true".equalsIgnoreCase(data)){
						PassengerRequester pr = new PassengerRequester(this);
						pr.requestPassengerList();
					}else{
						Toast.makeText(this, "乘机人信息删除失败", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
				String method = json.optString("method");
				// A failed list query closes the screen after the toast, while a failed delete
				// leaves it open.
				if("B2C_COMMON_PASSENGER_QUERYALL".equalsIgnoreCase(method)){
					finish();
				}
			}

		} catch (JSONException e) {
			Toast.makeText(this, "乘机人信息获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void editPassenger(String id){
		Intent intent = new Intent();
        intent.setClass(this, AddCommonPassengerWebActivity.class);
        intent.putExtra("passengerId", id);
        startActivityForResult(intent, requestCode);
    }
	
	@Override
	public final void confirmDeletePassenger(String id) {
		
		// An expired session sends the user to log in again instead of asking for confirmation;
		// the id is used only after the user taps Yes.
		if(B2CLoginHelper.needsLogin(this)){
			B2CLoginHelper.startRelogin(this);
		}else{
			AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
	        popupBuilder.setTitle("删除").setMessage("是否删除该常用乘机人?").setPositiveButton("是", new CommonPassengerDeleteListener(this, id))
	                .setNegativeButton("否", new CommonPassengerCancelListener(this)).show();
		}
    }
	
	@Override
	public final void addPassenger(){
		
		Intent intent = new Intent();
        intent.setClass(this, AddCommonPassengerWebActivity.class);
        startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	  super.onActivityResult(requestCode, resultCode, data);
      // RESULT_OK from request 111 or 100 refreshes the list. Any other result closes the screen
      // when the user is not logged in, for example after backing out of login.
      if (resultCode == RESULT_OK)
      {
        switch (requestCode)
        {
            case 111:// 添加常用乘机人
            case 100:
            	PassengerRequester pr = new PassengerRequester(this);
            	pr.requestPassengerList();
        }
      }else if(!B2CLoginHelper.isLoggedIn(this)){
        finish();
      }

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/common_passenger.html";
   		webView.loadUrl(currentUrl);
   		// The list is fetched only when the user is logged in and no new login is needed;
   		// otherwise login starts.
   		if(B2CLoginHelper.isLoggedIn(this) && !B2CLoginHelper.needsLogin(this)){
   			PassengerRequester currentService = new PassengerRequester(this);
   			currentService.requestPassengerList();
   		}else{
   			B2CLoginHelper.startLogin(this);
   		}
	}

}
