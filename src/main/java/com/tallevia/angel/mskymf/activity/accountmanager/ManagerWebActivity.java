/*
 * Base for the account-management web screens. onCreate registers an AccountManagerGap on the
 * inherited webView under the JavaScript name "MskyGap" and applies configureWebView. The
 * remaining methods are default hooks that do nothing or return "", so each subclass overrides
 * only the actions its page uses; addContact shows a toast naming this class instead.
 */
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
	    // Subclasses call loadUrl only after super.onCreate returns, so the MskyGap object is
	    // registered before their page first loads.
	    webView.addJavascriptInterface(managerGap, "MskyGap");
	    
	    configureWebView(webView);
	}
	
	/**
	 * The getters below return "" unless a subclass overrides them.
	 */
	public String getArrivalCityName(){return "";}
	
	public String getContactJson(){return "";}
	
	public String getUserInfo(){return "";}
	
	public String getDepartureCityName(){return "";}
	
	public void editContact(int rowIndex){}
	
	public void confirmDeleteContact(int rowIndex){}
	
	public void addPassenger(){}
	
	public void editPassenger(String passengerId){}
	
	public void confirmDeletePassenger(String passengerId){}
	
	public void showIdTypeDialog(){}
	
	public void confirmDeleteRoute(int rowIndex){}
	
	public void editRoute(int rowIndex){}
	
	public void savePassenger(String passengerJson){}
	
	public void updateContact(String contactJson){}
	
	public void updatePassenger(String passengerJson){}

	public void addContact(String contactJson){
		Toast.makeText(this, "ManagerWebActivity", Toast.LENGTH_SHORT).show();
	}
	
	
	public void openCityChooser(int type){}
	
	public void register(String no, String type){}
	public void modifyPassword(String oldPassword, String newPassword){}
	public void modifyUserInfo(String userInfo){}
	public void addRoute(){}
	
	public void updateRoute(){}
}
