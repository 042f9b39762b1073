/*
 * Creates and versions the SQLite database behind DataHelper: a product table with six required
 * text columns and a guess table with one required text column.
 */
package com.jaltaren.shopsafety.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper{
	private static final String DATABASENAME = "menwardrobedb";
	private static final String TABLENAME = "menwardrobetable";
	private static final String TABLENAME_GUESS = "menwardrobeguesstable";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops both tables and
     * recreates them empty, so every stored product and guess is lost.
     */
    private static final int DATABASEVERSION = 2;
	
	public SqliteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + TABLENAME + " (num_iid varchar not null," +
										"title varchar not null," +
										"pic_url varchar not null," +
										"now_price varchar not null," +
										"origin_price varchar not null," +
										"discount varchar not null)";
		String sql_guess = "create table " + TABLENAME_GUESS + " (guess_cat varchar not null)";
	    db.execSQL(sql);
	    db.execSQL(sql_guess);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 String sql = "drop table if exists " + TABLENAME;
		 String sql_guess = "drop table if exists " + TABLENAME_GUESS;
	    db.execSQL(sql);
	    db.execSQL(sql_guess);
	    onCreate(db);
	}


}
