/*
 * Opens search_history.db at the fixed version 1, holding one table of search strings with their
 * click times. onCreate builds the table only if it is missing, and onUpgrade does nothing, so
 * this helper never changes the table's schema.
 */
package com.solvero.zgjt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {
	public SearchHistoryHelper(Context context) {
		super(context,"search_history.db",null,1); // 数据库的名字和版本号
	}

	@Override
	/**
	 * 数据库创建
	 */
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS search_history(\n" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"history TEXT,\n" +
				"click_time INTEGER\n" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
