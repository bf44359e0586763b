/*
 * Creates all application tables by opening the base helper, running its onCreate explicitly and
 * closing it; any exception is swallowed and reported as false.
 */
package com.tallevia.angel.mskymf.db;

import android.content.Context;

/**
 * 应用数据库初始化动作
 * 
 */
public final class DbInitializer {

	/**
	 * 初始化数据库
	 * 
	 * @param context : 上下文
	 * @return : true 初始化成功；否则为false
	 */
	public static boolean initDatabase(final Context context) {
		boolean isOkay = false;
		try {
			MskyDbHelper helper = new MskyDbHelper(context);
			// The explicit call is needed because SQLiteOpenHelper runs onCreate only when the
			// file is first created, which may happen through a subclass whose onCreate is empty.
			helper.onCreate(helper.getDatabase());
			helper.close();
			isOkay = true;
		} catch (Exception e) {
		}
		return isOkay;
	}

}
