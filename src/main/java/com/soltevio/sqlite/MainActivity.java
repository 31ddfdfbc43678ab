/*
 * Shows the stored best score at start-up, and replaces it with typed text when add runs. Each
 * path opens its own ScoresBDD on table "event" in "event.db", does its work, then closes it.
 */
package com.soltevio.sqlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.entities.Scores;
import com.soltevio.menu.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	
	ScoresBDD eventbdd;
	List<Scores> eventList;
	TextView scoreText;
	String inputText;
	EditText inputField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aa);
		
		eventList = new ArrayList<Scores>();

		eventbdd = new ScoresBDD(this, "event", "event.db");
		eventbdd.open();
		
		// The connection is closed right after this read because the list is already built in
		// memory.
		eventList = eventbdd.selectAll();
		eventbdd.close();
		
		scoreText =(TextView)findViewById(R.id.textView1);
		
		// Only the first row is shown. After add, the table holds a single row, because add clears
		// it before inserting.
		if(!eventList.isEmpty()) {
			scoreText.setText(eventList.get(0).getBest());
		}
		
	

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The clicked view is not used; the text is read from editText1 each time.
	 */
	public void add(View v)
	{
		inputField= (EditText)findViewById(R.id.editText1);
		
		inputText = inputField.getText().toString();
		
		// The id 1 is overwritten by insertTop, which sets it to max(id)+1. After the clear below,
		// that gives 1 again.
		Scores e = new Scores(1,inputText);
		
		ScoresBDD eventbdd = new ScoresBDD(MainActivity.this, "event", "event.db");
		eventbdd.open();
		eventbdd.removeAllArticles();
		eventbdd.insertTop(e);
		eventbdd.close();
			
		Toast.makeText(getApplicationContext(), "Article Saved", Toast.LENGTH_LONG).show();
	
	}
	
}
