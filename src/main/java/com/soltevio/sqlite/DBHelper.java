/*
 * Creates the score table inside a database file, with table and file names chosen by the caller.
 * On a schema version change, the table is dropped and rebuilt, so stored rows do not survive an
 * upgrade.
 */
package com.soltevio.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String BEST_SCORE = "best";
	public static final String ID_SCORE = "id";
	
	String tableName;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String tableName) {
        super(context, name, factory, version);
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For tableName "event" this runs "CREATE TABLE event (id INTEGER, best TEXT);", so the
        // score is kept as text.
        String sql = "CREATE TABLE " + tableName + " (" + ID_SCORE + " INTEGER, " + BEST_SCORE + " TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
        onCreate(db);
    }

	
}
