/*
 * Shows the score of a finished round and keeps a best score per game type in a SQLite store.
 * onCreate reads the "type" and "score" extras, loads the stored best from a database named after
 * the type and shows both values. When the new score wins, it replaces the stored best. The exit
 * and back actions return to HomeActivity, and replay starts a fresh MainActivity round.
 */
package com.soltevio.colorgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.entities.Scores;
import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;
import com.soltevio.sqlite.ScoresBDD;

import java.util.ArrayList;
import java.util.List;

 public class ColorResult extends Activity {
	 ScoresBDD eventbdd;
	 EditText t;
	 List<Scores> eventList;
	 TextView p;
	 String s, score;
	 TextView scoreText;
	 TextView bestText;
	 String type;
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.result_matching);
			Intent i = getIntent();
			type = i.getStringExtra("type");
			score = i.getStringExtra("score");
			scoreText = (TextView) findViewById(R.id.textView1);
			bestText = (TextView) findViewById(R.id.textView2);
			scoreText.setText(score);
			eventList = new ArrayList<Scores>();
			// Each game type gets its own database file, for example type "x" opens "x.db".
			eventbdd = new ScoresBDD(this,type, type + ".db");
			eventbdd.open();
			eventList = eventbdd.selectAll();
			eventbdd.close();
			// Only the first stored entry is read as the best. If nothing is stored, the view
			// keeps its layout text, and the next line must be able to parse that text as an
			// integer.
			if(!eventList.isEmpty())
				bestText.setText(eventList.get(0).getBest());
			 //------BEST SCORE------------
			int best = Integer.parseInt(bestText.getText().toString());
			int scoint = Integer.parseInt(score);
			// A stored best of 0 is always replaced. For example, a best of 3 is replaced by a
			// score of 5 but not by a score of 3.
			if(best < scoint || best == 0)
			{
				Scores e = new Scores (1, score);
			    ScoresBDD eventbdd = new ScoresBDD(ColorResult.this, type, type + ".db");				   
				eventbdd.open();
				// Earlier rows are removed before the new best is inserted, so the next read finds
				// this score first.
				eventbdd.removeAllArticles();
				eventbdd.insertTop(e);
				eventbdd.close();
		    	Toast.makeText(getApplicationContext(), "Article Saved", Toast.LENGTH_LONG).show(); 
			}
					
		}
	 /**
	  * Back goes to the home screen rather than to the finished game.
	  */
	 @Override
	    public void onBackPressed() {
	        Intent i = new Intent(ColorResult.this, HomeActivity.class);
			startActivity(i);
	    }
		public void butexit (View v){
			Intent i = new Intent(ColorResult.this,HomeActivity.class);
			startActivity(i);	
		}
		
		/**
		 * A replay restarts the count from "0" and keeps the same type.
		 */
		public void replay (View v){
			Intent i = new Intent(ColorResult.this,MainActivity.class);
			i.putExtra("type",type);
			i.putExtra("score","0");
			startActivity(i);	
		}
		
		/**
		 * The settings item is consumed with no action.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle action bar item clicks here. The action bar will
			// automatically handle clicks on the Home/Up button, so long
			// as you specify a parent activity in AndroidManifest.xml.
			int id = item.getItemId();
			if (id == R.id.action_settings) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
		
		
		
 }
