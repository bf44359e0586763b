/*
 * Base class for every table class in this package. Its constructor opens the "msky.db" file at
 * schema version 1 and shares the handle through the protected database field, and each subclass
 * sets tableName to choose its table. Only this class's onCreate builds the six tables, because
 * the subclasses override onCreate and onUpgrade with empty bodies, so tables appear only when
 * this class's own lifecycle or DbInitializer runs it. onUpgrade can drop all tables first and
 * then always re-runs onCreate, whose CREATE TABLE IF NOT EXISTS statements add only the tables
 * that are missing.
 */
package com.tallevia.angel.mskymf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理类，提供数据库创建、更新方法；在初始化时会创建SQLiteDatabase
 * 
 */
public class MskyDbHelper extends SQLiteOpenHelper {
	/**
	 * 数据库对象
	 */
	protected SQLiteDatabase database;
	/**
	 * 当前操作的表名
	 */
	protected String tableName;
	/**
	 * 更新时是否删除以前创建的表
	 */
	private boolean dropOnUpgrade = false;

	/**
	 * 初始化
	 * 
	 * @param context: 上下文
	 */
	public MskyDbHelper(final Context context) {
		// The name is "msky.db", there is no cursor factory, and the version is 1. Raising the
		// version makes SQLiteOpenHelper call onUpgrade on the next open, which recreates the
		// tables only for a base-class instance, since the subclasses' onUpgrade is empty.
		super(context, "msky.db", null, 1);
		// Fields start out null, so every instance, including each subclass instance, opens its
		// own handle during construction.
		if (this.database == null) {
			try {
				database = getWritableDatabase();
			} catch (Exception ex) {
				// If the writable open throws, the database is opened read-only, and later writes
				// through that handle fail.
				database = getReadableDatabase();
			}
		}
	}

	/**
	 * 获取数据库对象
	 * 
	 * @return : 数据库对象
	 */
	public final SQLiteDatabase getDatabase() {
		return this.database;
	}

	@Override
	public void close() {
		// Closes only the handle opened in this instance's constructor, so each table object has
		// to be closed on its own.
		database.close();
	}

	/**
	 * 创建空的数据表
	 * 
	 * @param db : 数据库对象
	 */
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses IF NOT EXISTS, so running this again on an existing file leaves
		// tables and data as they are.
		String sql = null;
		try {
			// --------------------------------------------------
			// table create: 登录历史表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_LOGON_HIS(" 
					+ " B2C_USERNAME VARCHAR(50) PRIMARY KEY, "
					+ " B2C_PASSWORD VARCHAR(50) NOT NULL, "
					+ " B2C_TRUENAME VARCHAR(100), "
					+ " B2C_MOBILE VARCHAR(20), "
					+ " B2C_IDCODE VARCHAR(30), "
					+ " B2C_PHONE VARCHAR(20), "
					+ " B2C_FFPID VARCHAR(50), "
					+ " SID VARCHAR(50), "
					+ " LAST_LOGON_TIME DATE " + ")";
			// The primary key on B2C_USERNAME limits the table to one row per user, which is what
			// LogonHistoryDb's split between insert and update depends on.
			db.execSQL(sql);

			// --------------------------------------------------
			// table create: 配置表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_LOGON_CONFIG("
					+ " AUTO_LOGON VARCHAR(1), "
					+ " REMEMBER_PASSWORD VARCHAR(1), "
					+ " B2C_IS_LOGON VARCHAR(1), "
					+ " FFP_IS_LOGON VARCHAR(1), "
					+ " B2C_USERNAME VARCHAR(50)" + ")";
			// This table has no key, so LogonConfigDb can store several rows for the same
			// username.
			db.execSQL(sql);
			
			// --------------------------------------------------
			// table create: 登机牌表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_BOARDINGPASS("
					+ " ID INTEGER PRIMARY KEY, "
					+ " FILE_NAME VARCHAR(50), " 
					+ " IMAGE BLOB, "
					+ " " + " FLIGHT_TIME VARCHAR(10), "
					+ " AIRLINE VARCHAR(5), "
					+ " FLIGHT_NUM VARCHAR(10), "
					+ " DEP_CITY VARCHAR(30), "
					+ " ARR_CITY VARCHAR(30), "
					+ " PSR_NAME VARCHAR(50), "
					+ " FLT_DATE VARCHAR(20), "
					+ " SEAT_NUM VARCHAR(10), "
					+ " CABIN VARCHAR(5), "
					+ " BOARDING_GATE VARCHAR(10), "
					+ " BOARDING_TIME VARCHAR(10), "
					+ " DATA CLOB " + ")";
			// ID INTEGER PRIMARY KEY is SQLite's rowid alias and is assigned automatically on
			// insert; BoardingPassDb writes only FLT_DATE, BOARDING_TIME, PSR_NAME and DATA.
			db.execSQL(sql);

			// --------------------------------------------------
			// table create: 联系人表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_CONTACT("
					+ " ID INTEGER PRIMARY KEY, "
					+ " NAME VARCHAR(50), "
					+ " MOBILE VARCHAR(20), "
					+ " PHONE VARCHAR(20), "
					+ " MAIL VARCHAR(100), " 
					+ " ADDRESS VARCHAR(100), "
					+ " ADD_TIME DATE NOT NULL " + ")";
			db.execSQL(sql);
			
			// --------------------------------------------------
			// table create: 常用航线表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_COMMON_ROUTE("
					+ " B2C_USERNAME VARCHAR(50), "
					+ " DEPT_CITY VARCHAR(4), "
					+ " ARR_CITY VARCHAR(4), "
					+ " ADD_TIME DATE NOT NULL " + ")";
			// ADD_TIME is NOT NULL, so CommonRouteDb.saveRoute fails with false when the bean's
			// fourth value is null.
			db.execSQL(sql);
			
			// --------------------------------------------------
			// table create: FFP信息表
			// --------------------------------------------------
			// create table
			sql = "CREATE TABLE IF NOT EXISTS MSKY_AIRLINE_FFP_INFO_NEW("
					+ " SESSION_ID VARCHAR(50), "
					+ " CARD_NO VARCHAR(20), "
					+ " LOGON_STATE VARCHAR(1), "
					+ " PWD_STATE VARCHAR(1), "
					+ " CARD_STATE VARCHAR(1), "
					+ " STATE VARCHAR(1), "
					+ " C_NAME VARCHAR(20), "
					+ " EN_NAME VARCHAR(20), "
					+ " SYMBOL VARCHAR(20), "
					+ " SEX VARCHAR(1), "
					+ " MILE VARCHAR(30), "
					+ " SCORE VARCHAR(30), "
					+ " DEADLINE VARCHAR(30), "
					+ " DEADLINE2 VARCHAR(30)" + ")";
			// The fourteen columns here match the fourteen values that FfpInfoDb writes and reads.
			db.execSQL(sql);
		} catch (SQLiteException sqliteexception) {
			sqliteexception.printStackTrace();
			// The exception is rethrown so that a failed creation reaches the caller:
			// DbInitializer then returns false, and an open through SQLiteOpenHelper fails.
			throw sqliteexception;
		}
	}

	/**
	 * 根据数据库更新的版本信息，重新创建数据表
	 * 
	 * @param db : 数据库对象
	 * @param oldVersion : 以前数据库的版本
	 * @param newVersion : 新建数据库的版本
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql;
		
		// dropOnUpgrade is initialised to false and never changed, so an upgrade keeps existing
		// data, and tables that already exist keep their old columns.
		if (dropOnUpgrade) {
			try {
				// --------------------------------------------------
				// table drop: 登录历史表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_LOGON_HIS";
				db.execSQL(sql);
	
				// --------------------------------------------------
				// table drop: 配置表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_LOGON_CONFIG";
				db.execSQL(sql);
	
				// --------------------------------------------------
				// table drop: 登机牌表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_BOARDINGPASS";
				db.execSQL(sql);
	
				// --------------------------------------------------
				// table drop: 联系人表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_CONTACT";
				db.execSQL(sql);
				
				// --------------------------------------------------
				// table drop: 常用航线表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_COMMON_ROUTE";
				db.execSQL(sql);
				
				// --------------------------------------------------
				// table drop: FFP信息表
				// --------------------------------------------------
				// drop table
				sql = "DROP TABLE IF EXISTS MSKY_AIRLINE_FFP_INFO_NEW";
				db.execSQL(sql);
				
			} catch (SQLiteException e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		// Runs after the optional drop, either rebuilding every table or adding only the ones that
		// are missing.
		this.onCreate(db);
	}

}
