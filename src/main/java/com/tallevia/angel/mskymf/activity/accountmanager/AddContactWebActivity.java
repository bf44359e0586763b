/*
 * Adds or edits a local contact in ContactStore from a web form. A "contact" serializable extra
 * puts the page in edit mode: getContactJson hands that contact to the page as JSON, and
 * updateContact saves the form under the original contact's id. addContact refuses a contact whose
 * name, mobile and phone match one already stored. A successful save returns RESULT_OK with the
 * launching intent and closes the page.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.os.Bundle;
import android.widget.Toast;

import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.account.ContactStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或者修改联系人
 */

public class AddContactWebActivity extends ManagerWebActivity {

	/**
	 * The contact being edited, set from the intent in onCreate; it stays null in add mode.
	 */
	private Contact contact = null;

	/**
	 * 添加联系人
	 */
	@Override
	public final void addContact(String resultJson) {
		ContactStore contactStore = new ContactStore(AddContactWebActivity.this);
		Contact contact = new Contact();
		try {
			JSONObject json = new JSONObject(resultJson);
			// Missing keys are stored as empty strings rather than null.
			contact.setName(json.optString("name", ""));
			contact.setMobile(json.optString("mobile", ""));
			contact.setPhone(json.optString("phone", ""));
			contact.setMail(json.optString("mail", ""));
			contact.setAddress(json.optString("address", ""));
		} catch (JSONException e) {
			// Malformed JSON drops the request without a toast.
			return;
		}
		// contact存在
		if (contactStore.contactExists(contact.getName(), contact.getMobile(),
				contact.getPhone())) {
			Toast.makeText(AddContactWebActivity.this, "联系人已存在！",
					Toast.LENGTH_SHORT).show();
		}
		// contact不存在
		else {
			// A true result from contactExists is a duplicate of name, mobile and phone, so the
			// add is refused before this point.
			if (contactStore.addContact(contact)) {
				Toast.makeText(AddContactWebActivity.this, "联系人已添加！",
						Toast.LENGTH_SHORT).show();
				AddContactWebActivity.this.setResult(RESULT_OK,
						getIntent());
				AddContactWebActivity.this.finish();
			} else {
				Toast.makeText(AddContactWebActivity.this,
						"联系人添加失败！", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * 待修改联系人的JSON，没有时为空串
	 */
	@Override
	public final String getContactJson() {
		return contact == null ? "" : contact.toJson().toString();
	}

	/**
	 * 修改联系人
	 */
	@Override
	public final void updateContact(String resultJson) {
		ContactStore contactStore = new ContactStore(AddContactWebActivity.this);
		Contact contact = new Contact();
		try {
			JSONObject json = new JSONObject(resultJson);
			contact.setName(json.optString("name", ""));
			contact.setMobile(json.optString("mobile", ""));
			contact.setPhone(json.optString("phone", ""));
			contact.setMail(json.optString("mail", ""));
			contact.setAddress(json.optString("address", ""));
			// Reusing the stored contact's id makes the save overwrite that record rather than
			// create a new one.
			contact.setId(this.contact.getId());
		} catch (JSONException e) {
			return;
		}
		// Unlike addContact, there is no duplicate check before an update.
		if (contactStore.updateContact(contact)) {
			Toast.makeText(AddContactWebActivity.this, "联系人已修改！",
					Toast.LENGTH_SHORT).show();
			AddContactWebActivity.this.setResult(RESULT_OK,
					getIntent());
			AddContactWebActivity.this.finish();
		} else {
			Toast
					.makeText(AddContactWebActivity.this, "联系人修改失败！",
							Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUrl = "file:///android_asset/html/accountmanager/add_contact.html";
		webView.loadUrl(currentUrl);
		// 修改联系人
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Absent when adding, in which case getContactJson returns an empty string.
			contact = (Contact) extras
					.getSerializable("contact");
		}

	}

}
