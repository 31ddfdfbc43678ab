/*
 * A 30-second tapping game. Each tap on a target view adds one to the score and moves the target
 * to a random position. When the countdown ends, the score is compared with the best stored in a
 * ScoresBDD table and saved if it is higher. onStartClick starts the first round and onAgainClick
 * starts later ones; both read the display size and start a timer that reads the shared score view
 * and writes to the store. onTapClick only changes the score and the position, and a background
 * view scrolls continuously from onCreate.
 */
package com.soltevio.reflexgame;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.entities.Scores;
import com.soltevio.menu.R;
import com.soltevio.sqlite.ScoresBDD;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TapMe extends Activity {

  /**
   * Taps counted in the current round; onTapClick raises it and onAgainClick resets it to zero.
   */
  private int score;
  public int displayWidth;
  public int displayHeight;
ScoresBDD eventbdd;
List<Scores> eventList;
  @Override
  public void onCreate(Bundle savedInstanceState) {
	  
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tapme);
    // The view slides to x = -960 over 60 seconds, then jumps back and repeats forever,
    // independent of the game rounds.
    ObjectAnimator anim= ObjectAnimator.ofFloat(findViewById(R.id.boat),"x",-960);
    anim.setDuration(60000);
    anim.setRepeatCount(ObjectAnimator.INFINITE);
    anim.setRepeatMode(ObjectAnimator.RESTART);
    anim.start();

   
    // The store is created here but opened only inside the timers' onFinish.
    eventbdd = new ScoresBDD(this,"tapme","tapme.bd");
   
  }

  public void onStartClick(View view) {
	  
	  Display display = getWindowManager().getDefaultDisplay();
	  Point size = new Point();
	  display.getSize(size);
	   displayWidth= size.x;
	   displayHeight=size.y;

    View hitMe = findViewById(R.id.hitme);
    hitMe.setVisibility(View.VISIBLE);

    // Counts down 30 seconds with a tick each second; the label shows whole seconds left, since
    // the division truncates.
    new CountDownTimer(30000, 1000) {
     TextView timerField = (TextView) findViewById(R.id.timer);
     View hitMeView = findViewById(R.id.hitme);
     View againView = findViewById(R.id.again);
     View bestof=findViewById(R.id.textView1);

      @Override
      public void onTick(long millisUntilFinished) {
        timerField.setText("Time: " + millisUntilFinished/1000);
      }

      @Override
      public void onFinish(){
        timerField.setText("Time's Up Bro!");
        hitMeView.setVisibility(View.GONE);
        againView.setVisibility(View.VISIBLE);
        bestof.setVisibility(View.VISIBLE);
        TextView  t=(TextView) findViewById(R.id.textView1);
		TextView  s=(TextView) findViewById(R.id.score);		
		eventList=new ArrayList<Scores>();
		eventbdd.open();
			eventList = eventbdd.selectAll();
			if (!eventList.isEmpty()){			
				t.setText(eventList.get(0).getBest());
				
			}
			int best=Integer.parseInt(t.getText().toString());
			int scoint=Integer.parseInt(s.getText().toString());
		
 	Toast.makeText(getApplicationContext(), "best"+best+" scoint"+scoint,Toast.LENGTH_LONG).show();
       // More taps win: with a best of 12 and a score of 15 the stored row is replaced, and a best
       // of 0 is replaced by any score.
       if(best<scoint || (best==0)) { 			
        	Scores e = new Scores(1, s.getText().toString());
  			
  			eventbdd.open();
  			eventbdd.removeAllArticles();
  			eventbdd.insertTop(e);
  			
  		}
      }
    }.start();

    findViewById(R.id.start).setVisibility(View.GONE);

    Random r = new Random();
    int x = r.nextInt(displayWidth);
    int y = r.nextInt(displayHeight);
    System.out.println(x+", "+y);

   
   
    // Keeps the first target away from the edges: with a width of 1080, a draw of x = 1000 exceeds
    // 930 and becomes 250, and an x below 100 becomes 200.
    if(y<100) 
    	y=200;
   if(x<100)
	   x=200;
   if(x>displayWidth-150) 
	   x=250;
   if(y>=displayHeight-250) 
   	   y=250;

	
    hitMe.setX(x);
    hitMe.setY(y);
  }

  public void onAgainClick(View view) {
	  
	  
	    Display display = getWindowManager().getDefaultDisplay();
	 	displayWidth=display.getWidth();
		 displayHeight=display.getHeight();
		 score=0;
	    TextView s = (TextView) findViewById(R.id.score);
	    // plain number, as the timer parses this text when it finishes
	    s.setText(String.valueOf(score));

    View hitMe = findViewById(R.id.hitme);
    hitMe.setVisibility(View.VISIBLE);

    new CountDownTimer(30000, 1000) {
     TextView timerField = (TextView) findViewById(R.id.timer);
     View hitMeView = findViewById(R.id.hitme);
     View againView = findViewById(R.id.again);
     View bestof=findViewById(R.id.textView1);

      @Override
      public void onTick(long millisUntilFinished) {
        timerField.setText("Time: " + millisUntilFinished/1000);
      }

      @Override
      public void onFinish() {
        timerField.setText("Time's Up Bro!");
        hitMeView.setVisibility(View.GONE);
        againView.setVisibility(View.VISIBLE);
        bestof.setVisibility(View.VISIBLE);
        TextView  t=(TextView) findViewById(R.id.textView1);
		TextView  s=(TextView) findViewById(R.id.score);		
		eventList=new ArrayList<Scores>();
		eventbdd.open();
			eventList = eventbdd.selectAll();
			if (!eventList.isEmpty()){			
				t.setText(eventList.get(0).getBest());
				
			}
			int best=Integer.parseInt(t.getText().toString());
			int scoint=Integer.parseInt(s.getText().toString());
		if(best<scoint || (best==0)) {
			
       	Scores e = new Scores(1, s.getText().toString());
 			
 			eventbdd.open();
 			eventbdd.removeAllArticles();
 			eventbdd.insertTop(e);
 			
 		}
 	
      }
    }.start();

    findViewById(R.id.again).setVisibility(View.GONE);
    findViewById(R.id.textView1).setVisibility(View.GONE);

    Random r = new Random();
    int x = r.nextInt(displayWidth);
    int y = r.nextInt(displayHeight);
    
    System.out.println(x+", "+y);
	if(y<0)y=y+100;
	if(x<0)x=x+100;
	if(x>displayWidth -150) x=x-150;
	if(y>displayHeight -150) y=y-150;

    // Each later round starts the target at the centre of the display.
    hitMe.setX(displayWidth /2);
    hitMe.setY(displayHeight /2);
  }

  public void onTapClick(View view) {
	    View hitMe = findViewById(R.id.hitme);
	    score += 1;
	    TextView s = (TextView) findViewById(R.id.score);
	    s.setText(String.valueOf(score));
    
    Random r = new Random();
    // displayWidth and displayHeight must already be set by onStartClick or onAgainClick, because
    // Random.nextInt throws for a bound of 0.
    int x = r.nextInt(displayWidth);
    int y = r.nextInt(displayHeight);
    System.out.println("lll"+x+", "+y);

	if(y<0)y=y+100;
    if(x<0)x=x+100;
	// Positions near the right or bottom edge are pulled back: with a height of 1920, y = 1850 is
	// past 1770 and becomes 1699.
	if(x>displayWidth -150) x=x-150;
	if(y>displayHeight -150) y=y-151;

    hitMe.setX(x);
    hitMe.setY(y);
    
    
  }
}
