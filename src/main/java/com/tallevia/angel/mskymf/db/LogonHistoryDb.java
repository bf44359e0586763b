/*
 * Keeps one login-history row per B2C username in MSKY_AIRLINE_LOGON_HIS, mapped to a
 * NineFieldBean. Because B2C_USERNAME is the primary key, saveLogon succeeds only for a new
 * username, and updateLogon must be used for an existing one; both write the same eight non-key
 * columns. The readers sort by LAST_LOGON_TIME descending, so getLatestLogon returns the first row
 * in that order, and getAllLogons lists users newest first with only username, password and time
 * filled in.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.domain.NineFieldBean;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 登录历史项管理类
 * 
 */
public final class LogonHistoryDb extends MskyDbHelper {

	/**
	 * 初始化
	 * 
	 * @param context : 上下文类
	 */
	public LogonHistoryDb(final Context context) {
		super(context);
		this.tableName = "MSKY_AIRLINE_LOGON_HIS";
	}

	/**
	 * 保存登录信息到登录历史
	 * 
	 * @param logon : 带保存的登录信息
	 * @return : true：保存成功；否则为false
	 */
	public boolean saveLogon(final NineFieldBean logon) {
		boolean isOkay = logon != null;
		if (isOkay) {
			final ContentValues newValues = new ContentValues();
			newValues.put("B2C_USERNAME", logon.getFirst());
			newValues.put("B2C_PASSWORD", logon.getSecond());
			newValues.put("LAST_LOGON_TIME", logon.getThird());
			newValues.put("B2C_TRUENAME", logon.getFourth());
			newValues.put("B2C_MOBILE", logon.getFifth());
			newValues.put("B2C_IDCODE", logon.getSixth());
			// The bean slots do not follow column order: the seventh value holds the FFP id and
			// the eighth the phone, and both readers put them back into the same slots.
			newValues.put("B2C_PHONE", logon.getEighth());
			newValues.put("B2C_FFPID", logon.getSeventh());
			newValues.put("SID", logon.getNinth());
			// An existing username violates the primary key, so insert returns -1 and the method
			// returns false.
			isOkay = this.database.insert(this.tableName, null, newValues) > 0;
		}
		return isOkay;
	}

	/**
	 * 获取所有已经登录的记录，登录时间降序排序
	 * 
	 * @return : 所有已经登录的记录集合
	 */
	public List getAllLogons() {
		final List mskyLogons = new LinkedList();
		try {
			final String[] columns = new String[] { "B2C_USERNAME",
					"B2C_PASSWORD", "LAST_LOGON_TIME" };
			final Cursor cursor = this.database.query(tableName, columns, null,
					null, null, null, "LAST_LOGON_TIME DESC");
			NineFieldBean logon;
			for (cursor.moveToFirst(); cursor.getPosition() != cursor.getCount(); cursor
					.moveToNext()) {
				logon = new NineFieldBean();
				logon.setFirst(cursor.getString(0));
				logon.setSecond(cursor.getString(1));
				logon.setThird(cursor.getString(2));
				mskyLogons.add(logon);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return mskyLogons;
	}

	/**
	 * 更新登录历史信息
	 * 
	 * @param newLogon : 更新的登录信息，主要包括密码和最后登录时间
	 * @return : true：保存成功；否则为false
	 */
	public boolean updateLogon(final NineFieldBean newLogon) {
		// A null bean returns false without touching the database.
		boolean isOkay = newLogon != null;
		if (newLogon != null) {
			try {
				final ContentValues newValues = new ContentValues();
				newValues.put("B2C_PASSWORD", newLogon.getSecond());
				newValues.put("LAST_LOGON_TIME", newLogon.getThird());
				newValues.put("B2C_TRUENAME", newLogon.getFourth());
				newValues.put("B2C_MOBILE", newLogon.getFifth());
				newValues.put("B2C_IDCODE", newLogon.getSixth());
				newValues.put("B2C_PHONE", newLogon.getEighth());
				newValues.put("B2C_FFPID", newLogon.getSeventh());
				newValues.put("SID", newLogon.getNinth());
				final String whereClause = "B2C_USERNAME=?";
				// The username is used only as the key and is never changed. A result of false
				// means either that no row exists for that username or that an error occurred; a
				// null first value is matched as the literal text "null".
				isOkay = this.database.update(this.tableName, newValues,
						whereClause, new String[] { String.valueOf(newLogon.getFirst()) }) > 0;
			} catch (SQLiteException ex) {
				isOkay = false;
			}
		}
		return isOkay;
	}

	/**
	 * 删除登录项
	 * 
	 * @param userName : 待删除的登录名
	 * @return : true：删除成功；否则false
	 */
	public boolean deleteLogon(final String userName) {
		boolean isOkay = !SecurityUtils.isBlank(userName);
		if (isOkay) {
			try {
				final String whereClause = "B2C_USERNAME=?";
				isOkay = database.delete(tableName, whereClause, new String[] { userName }) > 0;
			} catch (SQLiteException ex) {
				isOkay = false;
			}
		}
		return isOkay;
	}

	/**
	 * 根据用户名获取登录信息
	 * 
	 * @param userName : 需要查询的用户名
	 * @return : 存在，返回登录信息；否则返回null
	 */
	public NineFieldBean getLogonByUsername(final String userName) {
		NineFieldBean logon = null;
		if (!SecurityUtils.isBlank(userName)) {
			try {
				final String[] columns = new String[] { "B2C_USERNAME",
						"B2C_PASSWORD", "B2C_TRUENAME", "B2C_MOBILE",
						"B2C_IDCODE", "B2C_PHONE", "B2C_FFPID",
						"LAST_LOGON_TIME", "SID" };
				final String selection = "B2C_USERNAME=?";
				final Cursor cursor = this.database.query(this.tableName, columns,
						selection, new String[] { userName }, null, null, "LAST_LOGON_TIME DESC");
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					logon = new NineFieldBean();
					logon.setFirst(cursor.getString(0));
					logon.setSecond(cursor.getString(1));
					// Query positions map to bean slots out of order: position 2 (true name) goes
					// to the fourth slot, and position 7 (last logon time) goes to the third.
					logon.setFourth(cursor.getString(2));
					logon.setFifth(cursor.getString(3));
					logon.setSixth(cursor.getString(4));
					logon.setEighth(cursor.getString(5));
					logon.setSeventh(cursor.getString(6));
					logon.setThird(cursor.getString(7));
					logon.setNinth(cursor.getString(8));
				}
				cursor.close();
			} catch (SQLiteException e) {
				e.toString();
			}
		}
		return logon;
	}
	
	/**
	 * 获取最近一次登录的记录
	 * 
	 * @return : 最近一次登录的记录
	 */
	public NineFieldBean getLatestLogon() {
		NineFieldBean logon = null;
		try {
			final String[] columns = new String[] { "B2C_USERNAME",
					"B2C_PASSWORD", "B2C_TRUENAME", "B2C_MOBILE",
					"B2C_IDCODE", "B2C_PHONE", "B2C_FFPID",
					"LAST_LOGON_TIME", "SID" };
			final Cursor cursor = this.database.query(this.tableName, columns,
					null, null, null, null, "LAST_LOGON_TIME DESC");
			// An empty table leaves the result null.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				logon = new NineFieldBean();
				logon.setFirst(cursor.getString(0));
				logon.setSecond(cursor.getString(1));
				logon.setFourth(cursor.getString(2));
				logon.setFifth(cursor.getString(3));
				logon.setSixth(cursor.getString(4));
				logon.setEighth(cursor.getString(5));
				logon.setSeventh(cursor.getString(6));
				logon.setThird(cursor.getString(7));
				logon.setNinth(cursor.getString(8));
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return logon;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
