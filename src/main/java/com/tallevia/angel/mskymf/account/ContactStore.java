/*
 * Keeps the user's contacts in a local store through AirlineContactDao. Every operation opens a
 * new DAO and closes it before returning. Add and update first require a non-blank name; listing,
 * deleting and the existence check run without any validation. Each result is whatever the DAO
 * reports.
 */
package com.tallevia.angel.mskymf.account;

import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.AirlineContactDao;
import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.List;

/**
 * 联系人本地业务类
 * 
 */
public final class ContactStore {

	private MskyComActivity mActivity;

	public ContactStore(MskyComActivity activity) {
		mActivity = activity;
	}

	/**
	 * Returns false, after the toast, when the name is blank; addContact and updateContact then
	 * store nothing.
	 */
	private boolean checkContact(Contact contact) {
		if (SecurityUtils.isBlank(contact.getName())) {
			Toast.makeText(mActivity, "联系人姓名不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public final List listContacts() {
		AirlineContactDao airlineContactDb = new AirlineContactDao(mActivity);
		List contacts = airlineContactDb.listContacts();
		airlineContactDb.close();
		return contacts;
	}

	public final boolean deleteContact(int id) {
		// The initial true is always overwritten by the DAO's result and is never returned as it
		// stands.
		boolean success = true;
		AirlineContactDao airlineContactDao = new AirlineContactDao(mActivity);
		success = airlineContactDao.deleteById(id);
		airlineContactDao.close();
		return success;
	}

	public final boolean addContact(Contact contact) {
		if (!checkContact(contact)) {
			return false;
		}
		boolean success = true;
		AirlineContactDao airlineContactDao = new AirlineContactDao(mActivity);
		success = airlineContactDao.insertContact(contact);
		airlineContactDao.close();
		return success;
	}

	public final boolean contactExists(String name, String mobile, String phone) {
		// True when the DAO reports a stored contact for this name, mobile and phone; how the
		// three values are matched is left to the DAO.
		boolean success = false;
		AirlineContactDao airlineContactDao = new AirlineContactDao(mActivity);
		success = airlineContactDao.exists(name, mobile, phone);
		airlineContactDao.close();
		return success;
	}

	public final boolean updateContact(Contact contact) {
		if (!checkContact(contact)) {
			return false;
		}
		// Reached only with a non-blank name. The DAO gets nothing but the contact, so the row to
		// change is chosen from the contact's own fields.
		boolean success = true;
		AirlineContactDao airlineContactDao = new AirlineContactDao(mActivity);
		success = airlineContactDao.updateContact(contact);
		airlineContactDao.close();
		return success;
	}
}
