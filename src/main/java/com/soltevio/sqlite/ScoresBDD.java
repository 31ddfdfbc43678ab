/*
 * Reads and writes Scores rows as id and best columns of one table opened through DBHelper.
 * Callers must call open before any query or write, and close afterwards, because bdd stays null
 * until open runs.
 */
package com.soltevio.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltevio.entities.Scores;

import java.util.ArrayList;
import java.util.List;

public class ScoresBDD {
	
	String tableName;
	String NAME_BDD;
	
	/**
	 * Passed to DBHelper as the schema version; raising it triggers onUpgrade, which drops the
	 * table.
	 */
	private static final int VERSION_BDD = 1;


    private SQLiteDatabase bdd;
 
    private DBHelper dbHelper;

	public ScoresBDD(Context context, String tableName, String NAME_BDD) {
		
		this.NAME_BDD = NAME_BDD;
		this.tableName = tableName;
		
        dbHelper = new DBHelper(context, NAME_BDD, null, VERSION_BDD, tableName);
    }

    public void open() {
        bdd = dbHelper.getWritableDatabase();
    }

    public void close() {
        bdd.close();
    }

    public SQLiteDatabase getBDD() {
        return bdd;
    }
    
    public long insertTop(Scores event) {
        // Next id is one above the current maximum, so ids 1 and 4 give 5. On an empty table, max
        // returns one NULL row that getInt reads as 0, giving 1.
        Cursor cursor = bdd.rawQuery("select max(id) from " + tableName, null);
        
        if(cursor.moveToFirst()) 
        	event.setId(cursor.getInt(0) + 1);
        else
        	event.setId(1);
        cursor.close();
    	
        ContentValues value = new ContentValues();
        value.put(DBHelper.ID_SCORE, event.getId());
        value.put(DBHelper.BEST_SCORE, event.getBest());
        
        return bdd.insert(tableName, null, value);
      }

    public int removeAllArticles(){
        // A null where clause deletes every row; the count removed is returned.
        return bdd.delete(tableName, null, null);
    }
    
    public int removeArticle(int _id){
        return bdd.delete(tableName, "`id`=?" , new String[]{String.valueOf(_id)});
    }

    public List<Scores> selectAll(){
        List<Scores> list = new ArrayList<Scores>();
        Scores article;
        // Columns are read by position, relying on the id-then-best order set in
        // DBHelper.onCreate.
        Cursor cursor = bdd.query(tableName, new String[] {"*"}, null, null, null, null, null);
        if(cursor.moveToFirst()) {
        	do{
                article = new Scores();
                article.setId(cursor.getInt(0));
                article.setBest(cursor.getString(1));
                list.add(article);

            }while(cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }
	
}
