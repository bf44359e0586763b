/*
 * Lists the stored contacts in a bundled page and returns the picked contact to the caller. The
 * page can add or edit a contact in AddContactWebActivity. The list is read from ContactStore in
 * onCreate and read again after each successful add or edit. A ContactListLoader is then posted to
 * refresh the page, and getContactsJson is how the page reads the list.
 */
package com.tallevia.angel.mskymf.activity.booking;

import android.content.Intent;
import android.os.Bundle;

import com.tallevia.angel.mskymf.account.ContactStore;
import com.tallevia.angel.mskymf.activity.accountmanager.AddContactWebActivity;
import com.tallevia.angel.mskymf.domain.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListWebActivity extends BookingWebActivity {

	private List contacts;
	
	/**
	 * Both add and edit use this request code. onActivityResult matches it by the literal 100, so
	 * the two must change together.
	 */
	private final int requestCode = 100;
	
	public ContactListWebActivity() {
		contacts = new ArrayList();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ContactStore store = new ContactStore(this);
		
		contacts = store.listContacts();
		
		currentUrl = "file:///android_asset/html/booking/contact_list.html";
		webView.loadUrl(currentUrl);
	}
	
	@Override
	public final void addContact() {
		Intent intent = new Intent();
		intent.setClass(this, AddContactWebActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public final void editContact(int index) {
		// An index outside the list is silently ignored, the same rule selectContact applies.
		if (index < 0 || index >= contacts.size()) {
			return;
		}
		
		Contact contact = (Contact) contacts.get(index);
		Intent intent = new Intent();
		intent.setClass(this, AddContactWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("contact", contact);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public final void selectContact(int index) {
		if (index < 0 || index >= contacts.size()) {
			return;
		}
		
		Contact contact = (Contact) contacts.get(index);
		Intent intent = getIntent();
		// The launching intent doubles as the result and carries the chosen contact under
		// selectcontact.
		setResult(RESULT_OK, intent);
		intent.putExtra("selectcontact", contact);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		case 100: {
			ContactStore store = new ContactStore(this);
			contacts = store.listContacts();
			handler.post(new ContactListLoader(ContactListWebActivity.this));
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public final String getContactsJson() {
		JSONObject json = new JSONObject();
		try {
			// Example: two stored contacts whose toJson gives A and null produce
			// {"index":0,"array":[A]}. On a JSONException the partly built object is still
			// returned.
			json.put("index", 0);

			JSONArray array = new JSONArray();
			for (Iterator i = contacts.iterator(); i.hasNext();) {
				Contact contact = (Contact) i.next();
				JSONObject obj = contact.toJson();
				if (obj != null) {
					array.put(obj);
				}
			}
			json.put("array", array);
		} catch (JSONException e) {	
			e.printStackTrace();
		}
		
		return json.toString();
	}
}
