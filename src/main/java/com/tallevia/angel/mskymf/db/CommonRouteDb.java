/*
 * Keeps frequently used routes in MSKY_AIRLINE_COMMON_ROUTE, each as a FourStringBean whose first
 * to fourth values map to username, departure city, arrival city and add time. saveRoute first
 * calls deleteRoute for the same username and city pair and then inserts, so saving a route that
 * already exists replaces it instead of duplicating it. Both read methods build beans in the same
 * column order that saveRoute writes.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.domain.FourStringBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 常用航线操作类
 * 
 */
public final class CommonRouteDb extends MskyDbHelper {

	/**
	 * 初始化
	 * 
	 * @param context : 上下文
	 */
	public CommonRouteDb(Context context) {
        super(context);
        this.tableName = "MSKY_AIRLINE_COMMON_ROUTE";
    }

	/**
	 * 获取所有
	 * 
	 * @return : 获取航线集合
	 */
	public List getAllRoutes() {
		final List routes = new LinkedList();
		try {
			final String[] columns = new String[] { "B2C_USERNAME", "DEPT_CITY", "ARR_CITY", "ADD_TIME" };
			// No ORDER BY is given, so rows come back in whatever order SQLite returns them.
			final Cursor cursor = this.database.query(this.tableName, columns, null, null, null, null, null);
			for (cursor.moveToFirst(); cursor.getPosition() != cursor.getCount(); cursor.moveToNext()) {
				FourStringBean route = new FourStringBean();
				route.setFirst(cursor.getString(0));
				route.setSecond(cursor.getString(1));
				route.setThird(cursor.getString(2));
				route.setFourth(cursor.getString(3));
				routes.add(route);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return routes;
	}
	
	/**
	 * 根据B2C用户名获取常用航线
	 * 
	 * @param username : B2C用户名
	 * @return : 该用户名对应的常用航线
	 */
	public List getRoutesByUsername(final String username) {
		final List routes = new LinkedList();
		try {
			final String[] columns = new String[] { "B2C_USERNAME", "DEPT_CITY", "ARR_CITY", "ADD_TIME" };
			final String selection = "B2C_USERNAME=?";
			// String.valueOf turns a null username into the text "null", which is then matched
			// literally.
			final Cursor cursor = this.database.query(this.tableName, columns, selection, new String[] { String.valueOf(username) }, null, null, null);
			for (cursor.moveToFirst(); cursor.getPosition() != cursor.getCount(); cursor.moveToNext()) {
				FourStringBean route = new FourStringBean();
				route.setFirst(cursor.getString(0));
				route.setSecond(cursor.getString(1));
				route.setThird(cursor.getString(2));
				route.setFourth(cursor.getString(3));
				routes.add(route);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return routes;
	}

	/**
	 * 保存航线
	 * 
	 * @param route : 待保存的航线
	 * @return : true 保存成功；否则为false
	 */
	public boolean saveRoute(final FourStringBean route) {
		// The second and third values must be non-null, because toUpperCase is called on them.
		boolean isOkay = route != null;
		if (isOkay) {
			// The delete result is ignored, since removing nothing is the normal case for a new
			// route.
			this.deleteRoute(route);
			final ContentValues newValues = new ContentValues();
			newValues.put("B2C_USERNAME", route.getFirst());
			// City codes are stored upper-cased, e.g. "sha" is saved as "SHA".
			newValues.put("DEPT_CITY", route.getSecond().toUpperCase());
			newValues.put("ARR_CITY", route.getThird().toUpperCase());
			newValues.put("ADD_TIME", route.getFourth());
			isOkay = this.database.insert(this.tableName, null, newValues) > 0;
		}
		return isOkay;
	}

	/**
	 * 删除航线
	 * 
	 * @param route : 待删除的航线
	 * @return : true：删除成功；否则为false
	 */
	public boolean deleteRoute(final FourStringBean route) {
		boolean isOkay = route != null;
		if (isOkay) {
			try {
				final String whereClause = "B2C_USERNAME=? and DEPT_CITY=? and ARR_CITY=?";
				// Returns true only if at least one row was removed; a route that was never saved
				// gives false.
				isOkay = this.database.delete(this.tableName, whereClause,
						new String[] { String.valueOf(route.getFirst()), String.valueOf(route.getSecond()),
								String.valueOf(route.getThird()) }) > 0;
			} catch (SQLiteException e) {
				isOkay = false;
			}
		}
		return isOkay;
	}

	/**
	 * Left empty; tables for this class are created only by MskyDbHelper.onCreate.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
