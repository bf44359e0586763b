/*
 * Ticket-validation query screen: it loads the local query page, and submitValidate hands the
 * ticket and passenger numbers to a TicketValidator. handleResponse parses the reply. On code 0,
 * it opens EtValidateResultWebActivity with the data string and posts a task that calls
 * setValidate(1) in this page. Any other code posts a task that calls setValidate(0). Malformed
 * JSON only shows a toast.
 */
package com.tallevia.angel.mskymf.activity.etvalidate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.account.TicketValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客票验真查询
 *
 */
public class EtValidateQueryWebActivity extends EtValidateWebActivity {
	
	private boolean pending = false;
	
	/**
	 * 提交验真请求
	 */
	@Override
	public final void submitValidate(String ticketNo, String passengerNo){
		TicketValidator validator = new TicketValidator(this);
		validator.validateTicket(ticketNo, passengerNo);
	}
	
	/**
	 * 验真结果解析
	 */
	@Override
	public final void handleResponse(final String response){
		try{
			JSONObject jo = new JSONObject(response);
			int code = jo.getInt("code");
			
			if(code == 0){
				// The data value is forwarded as a string under the key "data", which
				// EtValidateResultWebActivity reads back in onCreate.
				String data = jo.getString("data");
				Intent intent = new Intent();
				intent.setClass(EtValidateQueryWebActivity.this, EtValidateResultWebActivity.class);
				Bundle extras = new Bundle();
				extras.putString("data",data);
				intent.putExtras(extras);
				startActivity(intent);
				handler.post(new ValidateSuccessTask(this));
			} else{
				handler.post(new ValidateFailureTask(this));
			}
		} catch(JSONException je){
			Toast.makeText(EtValidateQueryWebActivity.this, "客票验真失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // super.onCreate adds the MskyGap bridge and configures the WebView, so this runs before
	    // the page loads.
	    super.onCreate(savedInstanceState);
	    this.currentUrl = "file:///android_asset/html/etvalidate/etvalidate_query.html";
	    this.webView.loadUrl(this.currentUrl);
	}
	
}
