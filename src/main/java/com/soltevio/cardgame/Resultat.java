package com.soltevio.cardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltevio.entities.Scores;
import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;
import com.soltevio.sqlite.ScoresBDD;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the score just played for one level and keeps the lowest score as that level's best.
 */
public class Resultat extends Activity {
	
	String score;
	String type;
	TextView scoreView;
	TextView titleView;
	TextView bestScoreView;
	String savedText;
	EditText inputField;
	List<Scores> eventList;
	ScoresBDD eventbdd;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.result_matching);
		
	   //Intent to receive the score
	   Intent intent = getIntent();
	   // Level name. It picks the database and is passed back on replay.
	   type=intent.getStringExtra("type");
	   score = intent.getStringExtra("score");
	   
	   //Initialize the two textviews
	   scoreView =(TextView) findViewById(R.id.textView1);
	   bestScoreView =(TextView) findViewById(R.id.textView2);
	   
	   //Set the text to the user current score
	   scoreView.setText(score);
	   
	   
	   	
	  //Initialize the table who contain the scores	
		eventList =new ArrayList<Scores>();
		// One database per level, e.g. type "easy" opens easy.db.
		eventbdd= new ScoresBDD(this, type,type+".db");
		//Open the connection with the DB
		eventbdd.open();
		//Select the top score from the DB
		eventList = eventbdd.selectAll();
		eventbdd.close();
		//Display the best score in the second textview if the table isn't empty
		if(!eventList.isEmpty())
			bestScoreView.setText(eventList.get(0).getBest());
		//check if the user score is the best, if yes then he 
		//will be registered as the best player
		int best=Integer.parseInt(bestScoreView.getText().toString());
		// Both values must be integer text or parseInt throws. The best is read back from the
		// view, so with an empty table it is the layout's initial text.
		int scoint=Integer.parseInt(score);
		// Lower is better. A stored best of 0 counts as no record yet.
		if (best>scoint||best==0)
		{
			Scores e = new Scores(1,score);
			ScoresBDD eventbdd= new ScoresBDD(this, type,type+".db");
			eventbdd.open();
			// Old rows are cleared before the insert, so the new score is the one read back as
			// best.
			eventbdd.removeAllArticles();
			eventbdd.insertTop(e);
			eventbdd.close();
			
		}
	
	    
	  }

		//Relaunch the game with the selected level
		public void replay(View v)
		{	
			Intent Iplay = new Intent(Resultat.this, Manager.class);
			Iplay.putExtra("type",type);
			startActivity(Iplay);
		}
		//go back to the home menu
		public void butexit(View v)
		{	
			Intent Iexit = new Intent(Resultat.this, HomeActivity.class);
			startActivity(Iexit);
		}
		
	  @Override 
	    public void onBackPressed() { 
	        startActivity(new Intent(this, HomeActivity.class));
	    } 

	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here. The action bar will
	    // automatically handle clicks on the Home/Up button, so long
	    // as you specify a parent activity in AndroidManifest.xml.
	    int id = item.getItemId();

	    //noinspection SimplifiableIfStatement
	    if (id == R.id.action_settings) {
	      return true;
	    }

	    return super.onOptionsItemSelected(item);
	  }

}
