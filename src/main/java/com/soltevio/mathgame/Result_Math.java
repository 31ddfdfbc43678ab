/*
 * Shows the result of a finished math round and keeps one best time for each game type in a
 * ScoresBDD store. onCreate reads the type, score and val extras and loads the stored best into
 * the second label. It then parses the new score and the shown best as minutes and seconds. When
 * the new time is shorter, or the best reads 0:00, it replaces every stored row with the new
 * score. Back goes home, and newgame starts another round with the same val.
 */
package com.soltevio.mathgame;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Result_Math extends Activity {
	TextView scoreView;
	TextView bestView;
	ScoresBDD eventbdd;
	List<Scores> eventList;
	String s;
	EditText t;
	TextView p;
   
   String type;
   String score;
   String val;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_math);
        scoreView=(TextView) findViewById(R.id.textView3);
        bestView=(TextView) findViewById(R.id.textView4);
       
        Intent i = getIntent();
         type=i.getStringExtra("type");
         score=i.getStringExtra("score");
         val=i.getStringExtra("val");

        eventList = new ArrayList<Scores>(); 
        // The store name and its file name both come from the type extra, so each type keeps its
        // own best.
        eventbdd = new ScoresBDD(this,type,type+".db");
        eventbdd.open();
        eventList=eventbdd.selectAll();
        eventbdd.close();
  	 if(!eventList.isEmpty()) { 
         bestView.setText(eventList.get(0).getBest());
  	 }
        
        scoreView.setText(score);
       
        
        
         DateFormat formatter = new SimpleDateFormat("mm:ss");
    	 Date date;
		try {
			date = formatter.parse(score);
		

		
		
		Date dat = formatter.parse(bestView.getText().toString());
		
		 
	     // A lower time wins: with score 01:15 and best 01:30, 75 seconds parse earlier than 90,
	     // so the stored row is replaced.
	     if(date.before(dat) || (bestView.getText().toString().equals("0:00"))) { 			
         	Scores e = new Scores(1, score);
   	        ScoresBDD eventbdd = new ScoresBDD(this,type,type+".db");
  			        eventbdd.open();
  			        eventbdd.removeAllArticles();
  			        eventbdd.insertTop(e);
  			        eventbdd.close();
         
		
	       }
		} catch (ParseException e) {
			// A text that fails to parse ends the check here, so nothing is saved for that round.
			e.printStackTrace();
		}
    
	}
	
	 public void onBackPressed(){
			Intent i = new Intent(this,HomeActivity.class);
			startActivity(i);
	}
	 
	 public void newgame(View v){
			Intent i = new Intent(this,MathGame.class);
		      i.putExtra("val", val);			
				startActivity(i); 
				
		}
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
