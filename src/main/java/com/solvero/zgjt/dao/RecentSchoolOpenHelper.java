/*
 * Creates and upgrades the local SQLite file recent_school.db, which holds one table of recently
 * clicked schools with their name, image, address, score, star count, minimum price and click
 * time. The caller chooses the schema version. SQLiteOpenHelper compares that version with the one
 * stored in the file and calls onCreate for a new file or onUpgrade when the stored version is
 * older.
 */
package com.solvero.zgjt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentSchoolOpenHelper extends SQLiteOpenHelper {
	/**
	 * The version passed here decides whether onUpgrade runs on first open, so callers must agree
	 * on one value.
	 */
	public RecentSchoolOpenHelper(Context context,int version) {
		super(context,"recent_school.db",null,version); // 数据库的名字和版本号
	}

	@Override
	/**
	 * 数据库创建
	 */
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS recent_school( \n" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
				"school_id TEXT, \n" +
				"click_time INTEGER, \n" +
				"school_name TEXT, \n" +
				"image TEXT, \n" +
				"school_address TEXT, \n" +
				"school_score REAL, \n" +
				"star_nums INTEGER, \n" +
				"min_price INTEGER, \n" +
				"school_score_int INTEGER\n" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The switch looks only at newVersion, so any upgrade that ends at 2 rebuilds the table
		// whatever oldVersion was, and upgrades to any other version change nothing.
		switch (newVersion) {
			case 2:
				// execSQL runs only one statement per call
				db.execSQL("DROP TABLE IF EXISTS recent_school;");
				// The table is recreated empty with an extra is_sign column, so every row stored
				// before the upgrade is lost.
				db.execSQL("CREATE TABLE recent_school( "
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, \n"
						+ "school_id TEXT, \n"
						+ "click_time INTEGER, \n"
						+ "school_name TEXT, \n"
						+ "image TEXT, \n"
						+ "school_address TEXT, \n"
						+ "school_score REAL, \n"
						+ "star_nums INTEGER, \n"
						+ "min_price INTEGER, \n"
						+ "school_score_int INTEGER,\n"
						+ "is_sign INTEGER\n"
						+ ");");
				break;
		}
	}
}
