/*
 * Stores login preferences in MSKY_AIRLINE_LOGON_CONFIG through a FiveFieldBean whose first to
 * fifth values map to AUTO_LOGON, REMEMBER_PASSWORD, B2C_IS_LOGON, FFP_IS_LOGON and B2C_USERNAME.
 * The table has no key, so saveConfig always adds a row. deleteConfig removes rows by username,
 * updateConfigValue changes one column on every row, and getConfig reads the first row for a
 * username.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.domain.FiveFieldBean;
import com.tallevia.angel.mskymf.util.SecurityUtils;

/**
 * 登录配置项管理类
 * 
 */
public final class LogonConfigDb extends MskyDbHelper {
	
	/**
	 * 初始化
	 * 
	 * @param context : 上下文类
	 */
	public LogonConfigDb(Context context) {
        super(context);
        this.tableName = "MSKY_AIRLINE_LOGON_CONFIG";
    }
	
	/**
	 * 保存配置项
	 * 
	 * @param config : 待保存的配置项
	 * @return : true：保存成功；否则为false
	 */
	public boolean saveConfig(final FiveFieldBean config) {
		boolean isOkay = config != null;
		if (isOkay) {
			final ContentValues newValues = new ContentValues();
			newValues.put("AUTO_LOGON",config.getFirst());
			newValues.put("REMEMBER_PASSWORD", config.getSecond());
			newValues.put("B2C_IS_LOGON", config.getThird());
			newValues.put("FFP_IS_LOGON", config.getFourth());
			newValues.put("B2C_USERNAME", config.getFifth());
			// Nothing enforces uniqueness: saving the same username twice leaves two rows, and
			// getConfig reads only the first of them.
			isOkay = this.database.insert(this.tableName, null, newValues) > 0;
		}
		return isOkay;
	}
	
	/**
	 * 删除配置项
	 * 
	 * @param userName : 待删除配置项的登录名
	 * @return : true：删除成功；否则为false
	 */
	public boolean deleteConfig(final String userName) {
		boolean isOkay = !SecurityUtils.isBlank(userName);
		if (isOkay) {
			try {
				final String whereClause = "B2C_USERNAME=?";
				isOkay = this.database.delete(this.tableName, whereClause, new String[] { userName }) > 0;
			} catch (SQLiteException e) {
				isOkay = false;
			}
		}
		return isOkay;
	}

	/**
	 * 更新配置项信息
	 * 
	 * @param columnName : 需要更新的列名
	 * @param value : 新的数据
	 * @return : true：保存成功；否则为false
	 */
	public boolean updateConfigValue(final String columnName, final String value) {
		boolean isOkay = !SecurityUtils.isBlank(columnName) && !SecurityUtils.isBlank(value);
		if (isOkay) {
			try {
				final ContentValues newValues = new ContentValues();
				newValues.put(columnName, value);
				// The where clause "1" matches every row, so the column is set for every stored
				// user. A columnName that is not a real column makes SQLite raise an exception,
				// which is returned as false.
				isOkay = this.database.update(this.tableName, newValues, "1", null) > 0;
			} catch (SQLiteException e) {
				isOkay = false;
			}
		}
		return isOkay;
	}

	/**
	 * 根据登录名获取配置项信息
	 * 
	 * @param username : 参数对应的登录名
	 * @return : 登录名不为空且对应的配置项存在，则返回配置项信息；否则为null
	 */
	public FiveFieldBean getConfig(final String username) {
		FiveFieldBean config = null;
		if (!SecurityUtils.isBlank(username)) {
			try {
				final String[] columns = new String[] { "AUTO_LOGON", "REMEMBER_PASSWORD", "B2C_IS_LOGON" };
				final String selection = "B2C_USERNAME=?";
				final Cursor cursor = this.database.query(this.tableName, columns, selection, new String[] { username }, null, null, null);
				// The count check guards the empty case, where reading from the cursor after a
				// failed moveToFirst would not work.
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					// FFP_IS_LOGON is not queried, so the fourth value stays unset, and the fifth
					// value comes from the argument rather than from the row.
					config = new FiveFieldBean();
					config.setFirst(cursor.getString(0));
					config.setSecond(cursor.getString(1));
					config.setThird(cursor.getString(2));
					config.setFifth(username);
				}
				cursor.close();
			} catch (SQLiteException e) {
				e.toString();
			}
		}
		return config;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
