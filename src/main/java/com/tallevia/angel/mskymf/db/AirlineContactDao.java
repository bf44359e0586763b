/*
 * Stores airline contacts in one SQLite table, using the database handle and table name inherited
 * from MskyDbHelper; the constructor only sets the table name. listContacts reads every row into
 * Contact objects sorted by name, and exists tests for a row matching a name, mobile and phone.
 * insertContact, updateContact and deleteById each write one row and report success as a boolean.
 * Insert and update fill a blank add time with the current formatted time and write it back into
 * the passed Contact. Caught SQLiteExceptions become a partial list or false; insertContact has no
 * catch of its own.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.domain.Contact;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 航空公司联系
 * 
 * @ClassName: AirlineContactDao
 */
public final class AirlineContactDao extends MskyDbHelper {
    /**
     * The table name must be set here before any query method runs, since each one passes
     * this.tableName to the database.
     */
    public AirlineContactDao(final Context context) {
        super(context);
        this.tableName = "MSKY_AIRLINE_CONTACT";
    }

    /**
     * 
     * 联系人列表
     * 
     * @return List<Contact>
     */
    public final List<Contact> listContacts() {
        final List<Contact> lst = new LinkedList<Contact>();

        Contact contact;

        Cursor cur = null;

        try {
            // The column order fixes the indices read below, with ID at 0 through ADD_TIME at 6,
            // so adding or moving a column means renumbering every getter call.
            final String[] columns = new String[] { "ID", "NAME", "MOBILE", "PHONE", "MAIL", "ADDRESS", "ADD_TIME" };

            cur = this.database.query(this.tableName, columns, null, null, null, null, "NAME");
            cur.moveToFirst();

            // The loop stops when the position reaches the count. With 3 rows it reads positions
            // 0, 1 and 2 and ends when moveToNext brings the position to 3. With no rows,
            // moveToFirst leaves the position at 0, equal to the count, so nothing is read.
            while (cur.getPosition() != cur.getCount()) {
                contact = new Contact();

                contact.setId(cur.getInt(0));
                contact.setName(cur.getString(1));
                contact.setMobile(cur.getString(2));
                contact.setPhone(cur.getString(3));
                contact.setMail(cur.getString(4));
                contact.setAddress(cur.getString(5));
                contact.setAddTime(cur.getString(6));

                lst.add(contact);

                cur.moveToNext();
            }

            cur.close();
        } catch (SQLiteException e) {
            e.toString();
            return lst;
        }

        return lst;
    }

    /**
     * 
     * 删除联系人
     * 
     * @return boolean
     */
    public final boolean deleteById(final int id) {
        boolean res = false;

        // Ids of zero or below are turned away without touching the database.
        if (id <= 0) {
            return res;
        }

        try {
            // For id 5 this builds ID='5'. The result is true only when at least one row was
            // removed, and a caught SQLiteException leaves it false.
            final String where = String.format("ID='%d'", id);

            res = this.database.delete(this.tableName, where, null) > 0;
        } catch (SQLiteException e) {}

        return res;
    }

    /**
     * 
     * 添加联系人
     * 
     * @return boolean
     */
    public final boolean insertContact(final Contact item) {
        if (item == null) {
            return false;
        }

        boolean res = false;

        final ContentValues cv = new ContentValues();
        cv.put("NAME", item.getName());
        cv.put("MOBILE", item.getMobile());
        cv.put("PHONE", item.getPhone());
        cv.put("MAIL", item.getMail());
        cv.put("ADDRESS", item.getAddress());
        // A blank add time is replaced with the current time and also stored on item, so the
        // caller's object changes too.
        if (SecurityUtils.isBlank(item.getAddTime())) {
            item.setAddTime(DateUtils.formatDate(DateUtils.now()));
        }
        cv.put("ADD_TIME", item.getAddTime());

        // insert returns the new row id, or -1 on failure, so only a positive id counts as
        // success.
        res = this.database.insert(this.tableName, null, cv) > 0;

        return res;
    }

    /**
     * 
     * 用户信息是否已经存在
     * 
     * @return boolean
     */
    public final boolean exists(final String name, final String mobile, final String phone) {
        boolean res = false;

        Cursor cur = null;

        try {
            final String[] columns = new String[] { "ID" };
            // values are bound as arguments; null is matched as the text "null"
            final String where = "NAME=? and MOBILE=? and PHONE=?";
            final String[] whereArgs = new String[] { String.valueOf(name), String.valueOf(mobile),
                    String.valueOf(phone) };

            cur = this.database.query(this.tableName, columns, where, whereArgs, null, null, null);

            // Only the row count is read, so all three given values must match and MAIL and
            // ADDRESS play no part.
            res = cur.getCount() > 0;

            cur.close();
        } catch (SQLiteException e) {
            e.toString();
        }

        return res;
    }

    /**
     * 
     * 编辑联系人
     * 
     * @return boolean
     */
    public final boolean updateContact(final Contact contact) {
        // Only negative ids are refused here, so an id of 0 is passed on to the update.
        if (contact == null || contact.getId() < 0) {
            return false;
        }

        boolean res = false;

        try {
            final ContentValues cv = new ContentValues();
            cv.put("NAME", contact.getName());
            cv.put("MOBILE", contact.getMobile());
            cv.put("PHONE", contact.getPhone());
            cv.put("MAIL", contact.getMail());
            cv.put("ADDRESS", contact.getAddress());
            // As in insertContact, a blank add time becomes the current time and is written back
            // onto contact.
            if (SecurityUtils.isBlank(contact.getAddTime())) {
                contact.setAddTime(DateUtils.formatDate(DateUtils.now()));
            }
            cv.put("ADD_TIME", contact.getAddTime());

            final String where = String.format("ID='%d'", contact.getId());

            // update returns the number of rows changed, and any positive count counts as success.
            // A caught SQLiteException leaves the result false.
            res = this.database.update(this.tableName, cv, where, null) > 0;
        } catch (SQLiteException e) {}

        return res;
    }

    /**
     * Both helper callbacks are empty, so this class creates and migrates no schema of its own.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {}

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {}
}
