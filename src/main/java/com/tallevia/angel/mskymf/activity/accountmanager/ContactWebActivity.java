/*
 * Lists the contacts saved on the device on a local HTML page. Each onResume reloads them from
 * ContactStore and turns each into a {name, mobile, phone} object. The handler then gets an
 * empty-state loader, or a data loader once the array is in contactJson. Row actions pass indexes
 * into contacts: editContact sends the whole Contact to AddContactWebActivity, and
 * confirmDeleteContact keeps the index for the delete listener.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.domain.Contact;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号管理 B2C会员服务 - 常用联系人<BR>
 * 
 */
public class ContactWebActivity extends ManagerWebActivity {
	
	/**
	 * Replaced on every onResume; since every contact gets a JSON entry, page indexes match
	 * positions in this list.
	 */
	List<Contact> contacts;
	
	/**
	 * Kept here because the delete listener runs only after the user taps Yes.
	 */
	int deleteIndex;
	
	/**
	 * Set just before ContactDataLoader is posted.
	 */
	String contactJson;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/contact.html";
   		webView.loadUrl(currentUrl);
	}
	
	@Override
	public void onResume(){
		// Loading here rather than in onCreate makes edits made on the contact screen show up on
		// return.
		super.onResume();
		
	    ContactStore currentStore = new ContactStore(this);
	    contacts = currentStore.listContacts();
	    
	    JSONArray jsonArray = new JSONArray();
		
		for (Iterator it = contacts.iterator(); it.hasNext();) {
			Contact contact = (Contact) it.next();
			JSONObject json = toContactJson(contact);
			if (json != null){
				jsonArray.put(json);
			}
		}
		
		if(jsonArray.length() == 0){
			handler.post(new ContactEmptyDataLoader(this));
		}else{
			contactJson = jsonArray.toString();
			handler.post(new ContactDataLoader(this));
		}
	}
	
	/**
	 * Only name and phone numbers reach the page. If a put throws, the partly filled object is
	 * still returned.
	 */
	private static JSONObject toContactJson(Contact pass){
		JSONObject obj = new JSONObject();
		
		try{
			obj.put("name", pass.getName());
			obj.put("mobile", pass.getMobile());
			obj.put("phone", pass.getPhone());
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return obj;
	}
	
	@Override
	public final void editContact(int index){
		// The Contact travels as a Serializable extra under "contact", and changes show up through
		// onResume.
		Contact contact = (Contact)contacts.get(index);
		
		Intent intent = new Intent();
        intent.setClass(this, AddContactWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        intent.putExtras(bundle);
        startActivity(intent);
    }
	
	@Override
	public final void confirmDeleteContact(int index) {
        deleteIndex = index;
		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
        popupBuilder.setTitle("删除").setMessage("是否删除该常用联系人?").setPositiveButton("是", new ContactDeleteListener(this))
                .setNegativeButton("否", new ContactCancelListener(this)).show();
    }

}
