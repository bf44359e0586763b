package com.tallevia.angel.mskymf.activity.accountmanager;

import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.AccountManagerGap;

/**
 * 帐号管理 父类<BR> 
 */
public class ManagerWebActivity extends WebActivity {

	private AccountManagerGap managerGap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    managerGap = new AccountManagerGap(this);
	    webView.addJavascriptInterface(managerGap, "MskyGap");
	    
	    configureWebView(webView);
	}
	
	public String getExtraData(){return "";}
	
	public String getPageUrl(){return "";}
	
	public String getPageParams(){return "";}
	
	public String getJsonData(){return "";}
	
	public void editContact(int rowIndex){}
	
	public void confirmDeleteContact(int rowIndex){}
	
	public void addPassenger(){}
	
	public void editPassenger(String rowIndex){}
	
	public void confirmDeletePassenger(String rowIndex){}
	
	public void showIdTypeDialog(){}
	
	public void confirmDeleteRoute(int rowIndex){}
	
	public void editRoute(int rowIndex){}
	
	public void onUrlChanged(String url){}
	
	public void onDataSaved(String data){}
	
	public void onFailure(String url){}

	public void showMessage(String message){
		Toast.makeText(this, "ManagerWebActivity", Toast.LENGTH_SHORT).show();
	}
	
	
	public void onItemSelected(int rowIndex){}
	
	public void onCertTypeSelected(String name, String codeNo){}
	public void onRegisterRequest(String certType, String certNo){}
	public void onQueryResult(String result){}
	public void onRefresh(){}
	
	public void onRetry(){}
}
