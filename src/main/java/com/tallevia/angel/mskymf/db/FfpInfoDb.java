/*
 * Holds FFP data in MSKY_AIRLINE_FFP_INFO_NEW, copied between a FourteenFieldBean and fourteen
 * text columns. saveFfpInfo always inserts, while getFfpInfo reads just one row with no ordering,
 * so callers must clear the table before saving to keep a single record that can be read back
 * reliably.
 */
package com.tallevia.angel.mskymf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tallevia.angel.mskymf.domain.FourteenFieldBean;

/**
 * FFP信息管理表
 * 
 */
public final class FfpInfoDb extends MskyDbHelper {
	
	/**
	 * 初始化
	 * 
	 * @param context ： 上下文
	 */
	public FfpInfoDb(final Context context) {
		super(context);
		this.tableName = "MSKY_AIRLINE_FFP_INFO_NEW";
	}
	
	/**
	 * 清除FFP数据
	 * 
	 * @return : true 有数据被清除；否则为false
	 */
	public boolean clearFfpInfo() {
		boolean isSuccess = false;
		try {
			// The where clause "1" is true for every row, so all rows are deleted; the result is
			// false when the table was already empty.
			isSuccess = this.database.delete(this.tableName, "1", null) > 0;
		} catch (SQLiteException e) {
		}
		return isSuccess;
	}

	/**
	 * 保存FFP数据
	 * 
	 * @param ffpInfo : 待保存FFP信息
	 * @return : true 保存成功；否则为false
	 */
	public boolean saveFfpInfo(final FourteenFieldBean ffpInfo) {
		boolean isOkay = ffpInfo != null;
		if (isOkay) {
			ContentValues newFfpInfo = new ContentValues();
			newFfpInfo.put("SESSION_ID", ffpInfo.getFirst());
			newFfpInfo.put("CARD_NO", ffpInfo.getSecond());
			newFfpInfo.put("LOGON_STATE", ffpInfo.getThird());
			newFfpInfo.put("PWD_STATE", ffpInfo.getFourth());
			newFfpInfo.put("CARD_STATE", ffpInfo.getFifth());
			newFfpInfo.put("STATE", ffpInfo.getSixth());
			newFfpInfo.put("C_NAME", ffpInfo.getSeventh());
			newFfpInfo.put("EN_NAME", ffpInfo.getEighth());
			newFfpInfo.put("SYMBOL", ffpInfo.getNinth());
			// SEX is filled from the twelfth value, and MILE and SCORE from the tenth and
			// eleventh; getFfpInfo reverses the same mapping, so a round trip keeps every value in
			// its bean slot.
			newFfpInfo.put("SEX", ffpInfo.getTwelfth());
			newFfpInfo.put("MILE", ffpInfo.getTenth());
			newFfpInfo.put("SCORE", ffpInfo.getEleventh());
			newFfpInfo.put("DEADLINE", ffpInfo.getThirteenth());
			newFfpInfo.put("DEADLINE2", ffpInfo.getFourteenth());
			long insert = -1;
			try {
				// Any exception leaves insert at -1, so the method returns false instead of
				// throwing.
				insert = this.database.insert(this.tableName, null, newFfpInfo);
			} catch (Exception ex) {
			}
			isOkay = insert > 0;
		}
		return isOkay;
	}

	/**
	 * 获取FFP数据
	 * 
	 * @return : 当前FFP数据, 若不存在，则返回null
	 */
	public FourteenFieldBean getFfpInfo() {
		FourteenFieldBean ffpInfo = null;
		Cursor cursor = null;
		try {
			final String[] columns = new String[] { 
					"SESSION_ID", "CARD_NO",
					"LOGON_STATE", "PWD_STATE", "CARD_STATE", "STATE",
					"C_NAME", "EN_NAME", "SYMBOL", "SEX",
					"MILE", "SCORE", "DEADLINE", "DEADLINE2" };
			// The limit "1" returns at most one row, so the loop body runs at most once, and an
			// empty table leaves ffpInfo null.
			cursor = this.database.query(this.tableName, columns, null, null, null, null, null, "1");
			while (cursor.moveToNext()) {
				ffpInfo = new FourteenFieldBean();
				ffpInfo.setFirst(cursor.getString(0));
				ffpInfo.setSecond(cursor.getString(1));
				ffpInfo.setThird(cursor.getString(2));
				ffpInfo.setFourth(cursor.getString(3));
				ffpInfo.setFifth(cursor.getString(4));
				ffpInfo.setSixth(cursor.getString(5));
				ffpInfo.setSeventh(cursor.getString(6));
				ffpInfo.setEighth(cursor.getString(7));
				ffpInfo.setNinth(cursor.getString(8));
				ffpInfo.setTwelfth(cursor.getString(9));
				ffpInfo.setTenth(cursor.getString(10));
				ffpInfo.setEleventh(cursor.getString(11));
				ffpInfo.setThirteenth(cursor.getString(12));
				ffpInfo.setFourteenth(cursor.getString(13));
			}
		} catch (SQLiteException e) {
			e.toString();
		} finally {
			// The finally block closes the cursor on both the normal and the failed path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return ffpInfo;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
