/*
 * Stores boarding-pass payloads in the MSKY_AIRLINE_BOARDINGPASS table, where a row is matched by
 * flight date, boarding time and passenger name. saveBoardingPass calls the private existence
 * check and then either rewrites DATA on the matching rows or inserts a new row with all four
 * values. The two read methods return only the DATA column, as strings. Every method works through
 * the database handle opened by MskyDbHelper, and the table is created by that base class, since
 * this class's onCreate and onUpgrade do nothing.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 登机牌信息管理类
 * 
 */
public final class BoardingPassDb extends MskyDbHelper {
	
	/**
	 * 初始化
	 * 
	 * @param context : 上下文类
	 */
	public BoardingPassDb(Context context) {
        super(context);
        // The table name must be set after super returns, because every query in this class reads
        // this.tableName.
        this.tableName = "MSKY_AIRLINE_BOARDINGPASS";
    }
	
	/**
	 * 判断登机牌信息是否存在
	 * 
	 * @param flightDate : 航班日期
	 * @param boardingTime : 登机时间
	 * @param psrName : 登机人姓名
	 * @return : true 存在；否则false
	 */
	private boolean boardingPassExists(final String flightDate, final String boardingTime, final String psrName) {
		// Returns false without querying when a required argument is blank, and a query error is
		// also reported as "not found", so saveBoardingPass then falls through to an insert.
		boolean isExists = !SecurityUtils.isBlank(flightDate) && !SecurityUtils.isBlank(flightDate) && !SecurityUtils.isBlank(psrName);
		if (isExists) {
			try {
				final String[] columns = { "ID" };
				final String selection = "FLT_DATE=? and BOARDING_TIME=? and PSR_NAME=?";
				Cursor cursor = this.database.query(this.tableName, columns, selection,
						new String[] { flightDate, String.valueOf(boardingTime), psrName }, null, null, null);
				// Any row matching all three columns counts as existing; the ID value itself is
				// never returned to the caller.
				isExists = cursor.getCount() > 0;
				if (isExists) {
					cursor.getColumnIndex("ID");
				}
				cursor.close();
			} catch (SQLiteException e) {
				isExists = false;
				e.toString();
			}
		}
		return isExists;
	}
	
	/**
	 * 判断当前数据是否在本地数据库中存在
	 * 
	 * @param data : 待判断的数据
	 * @return : true 存在；否则为false
	 */
	public boolean dataExists(final String data) {
		// The match is on the whole DATA text, so two payloads that differ by a single character
		// count as different.
		boolean isExists = !SecurityUtils.isBlank(data);
		if (isExists) {
			try {
				final String[] columns = { "ID" };
				final String selection = "DATA=?";
				Cursor cursor = this.database.query(this.tableName, columns, selection, new String[] { data }, null, null, null);
				isExists = cursor.getCount() > 0;
				cursor.close();
			} catch (SQLiteException e) {
				isExists = false;
				e.toString();
			}
		}
		return isExists;
	}

	/**
	 * 保存登机牌信息，存在，则更新；否则添加
	 * 
	 * @param data : 待保存新的登机牌信息
	 * @param flightDate : 航班日期
	 * @param boardingTime : 登机时间
	 * @param psrName : 登机人姓名
	 * @return : true：保存成功；否则为false
	 */
	public boolean saveBoardingPass(final String data, final String flightDate, final String boardingTime, final String psrName) {
		// Only data and flight date are required here; with a blank passenger name the existence
		// check returns false, so such a call always inserts a new row.
		boolean isOkay = !SecurityUtils.isBlank(data) && !SecurityUtils.isBlank(flightDate);
		if (isOkay) {
			// The update path changes only DATA and returns true when at least one matching row
			// was rewritten.
			if (this.boardingPassExists(flightDate, boardingTime, psrName)) {
				final ContentValues values = new ContentValues();
				values.put("DATA", data);
				String whereClause = "FLT_DATE=? and BOARDING_TIME=? and PSR_NAME=?";
				isOkay = this.database.update(this.tableName, values, whereClause,
						new String[] { flightDate, String.valueOf(boardingTime), psrName }) > 0;
			} else {
				final ContentValues values = new ContentValues();
				values.put("FLT_DATE", flightDate);
				values.put("DATA", data);
				values.put("BOARDING_TIME", boardingTime);
				values.put("PSR_NAME", psrName);
				// SQLiteDatabase.insert returns the new row id, or -1 on failure, so a result
				// greater than 0 means the row was written.
				isOkay = this.database.insert(this.tableName, null, values) > 0;
			}
		}
		return isOkay;
	}

	/**
	 * 获取对应指定航班日期的登机牌信息
	 * 
	 * @param flightDate : 航班日期
	 * @return : 当前指定航班日期对应的登机牌信息
	 */
	public List getDataByFlightDate(final String flightDate) {
		// An empty list, never null, is returned when nothing matches or the query fails.
		final List data = new LinkedList();
		try {
			final String[] columns = { "DATA" };
			final String selection = "FLT_DATE=?";
			final Cursor cursor = this.database.query(
					this.tableName,
					columns,
					selection,
					new String[] { String.valueOf(flightDate) }, null, null,
					"FLT_DATE DESC, BOARDING_TIME DESC");
			// On an empty cursor moveToFirst leaves the position equal to the count of 0, so the
			// body never runs; otherwise the loop ends once moveToNext steps past the last row.
			for (cursor.moveToFirst(); cursor.getPosition() != cursor.getCount(); cursor.moveToNext()) {
				data.add(cursor.getString(0));
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return data;
	}
	
	/**
	 * 获取指定航班日期及以后的登机牌信息，按航班日期、登机时间升序排序
	 * 
	 * @param flightDate : 航班日期
	 * @return : 该日期及以后的登机牌信息
	 */
	public List getDataFromDate(final String flightDate) {
		final List data = new LinkedList();
		try {
			final String[] columns = { "DATA" };
			// FLT_DATE is compared as text, so "9" sorts after "10"; dates compare correctly only
			// when written in a fixed-width, most-significant-first form.
			final String selection = "FLT_DATE>=?";
			final Cursor cursor = this.database.query(
					this.tableName,
					columns,
					selection,
					new String[] { flightDate }, null, null,
					"FLT_DATE, BOARDING_TIME");
			for (cursor.moveToFirst(); cursor.getPosition() != cursor.getCount(); cursor.moveToNext()) {
				data.add(cursor.getString(0));
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.toString();
		}
		return data;
	}

	/**
	 * Left empty, so opening the database through this class never creates tables; table creation
	 * stays in MskyDbHelper.onCreate.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
