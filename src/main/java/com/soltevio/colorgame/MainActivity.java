/*
 * Runs one round of a colour-memory game. onCreate picks three random colour codes, "r1" to "r6",
 * shows them as a sample and joins them into correctSequence. A three-second timer then hides the
 * sample and reveals six choice buttons. Each tap fills the next of three answer slots and appends
 * its code to playerSequence, with tapCount tracking the next slot, and the back button undoes the
 * last tap. Confirming after three picks compares the two strings. A match restarts this activity
 * with the score raised by one; a mismatch opens ColorResult with the score reached.
 */
package com.soltevio.colorgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;

import java.util.Random;

public class MainActivity extends Activity {
		Button confirmButton;
		TextView txtscore;
		ImageButton ib1, ib2, ib3, ib4, ib5, ib6;
		/**
		 * Three two-character codes joined together, for example "r4r1r6".
		 */
		String correctSequence;
		/**
		 * Stays unset until the first tap, which assigns it instead of appending.
		 */
		String playerSequence;
		Button back;
		int score;
		/**
		 * The next answer slot to fill: 1 means none is filled yet and 4 means all three are
		 * filled.
		 */
		int tapCount;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		correctSequence = "";
		tapCount = 1;
		setContentView(R.layout.activitycolor);
		Intent i=getIntent();
		// The "score" extra must be an integer string. Each won round passes it on to the next
		// one.
		score=Integer.parseInt(i.getStringExtra("score"));
		txtscore= (TextView) findViewById(R.id.txtscore);
		txtscore.setText(i.getStringExtra("score"));
		confirmButton = (Button) findViewById(R.id.button1);
		back = (Button) findViewById(R.id.button2);
		ImageView image1 = (ImageView) findViewById(R.id.imageView1);
		ImageView image2 = (ImageView) findViewById(R.id.imageView2);
		ImageView image3 = (ImageView) findViewById(R.id.imageView3);
		
		// Each call shows a random colour in one sample view and returns that colour's code.
		correctSequence += afficher(image1);
		correctSequence += afficher(image2);
		correctSequence += afficher(image3);

		ImageButton ib1 = (ImageButton) findViewById(R.id.imageButton1);
		ImageButton ib2 = (ImageButton) findViewById(R.id.imageButton2);
		ImageButton ib3 = (ImageButton) findViewById(R.id.imageButton3);
		ImageButton ib4 = (ImageButton) findViewById(R.id.imageButton4);
		ImageButton ib5 = (ImageButton) findViewById(R.id.imageButton5);
		ImageButton ib6 = (ImageButton) findViewById(R.id.imageButton6);
		// The choices stay hidden and disabled until the timer ends, so no pick can be made while
		// the sample is on screen.
		ib1.setVisibility(View.INVISIBLE);
		ib1.setEnabled(false);
		ib2.setVisibility(View.INVISIBLE);
		ib2.setEnabled(false);
		ib3.setVisibility(View.INVISIBLE);
		ib3.setEnabled(false);
		ib4.setVisibility(View.INVISIBLE);
		ib4.setEnabled(false);
		ib5.setVisibility(View.INVISIBLE);
		ib5.setEnabled(false);
		ib6.setVisibility(View.INVISIBLE);
		ib6.setEnabled(false);

		final ImageView image5 = (ImageView) findViewById(R.id.imageView5);
		final ImageView image6 = (ImageView) findViewById(R.id.imageView6);
		final ImageView image7 = (ImageView) findViewById(R.id.imageView7);
		// Undo reads tapCount to find the slot that was filled last and resets it to the launcher
		// icon.
		back.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View arg0) {
				Resources res = getResources();
				String mDrawableName = "ic_launcher";
				int resID = res.getIdentifier(mDrawableName , "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				// Undo the last pick: each color code is two characters long
				switch(tapCount)
				{
				// At tapCount 2 only the first slot is filled, so "r3" becomes "" and tapCount
				// returns to 1. At tapCount 1 the default branch does nothing.
				case 2:
					image5.setImageDrawable(drawable);
					tapCount--;
					playerSequence = playerSequence.substring(0,playerSequence.length()-2);
					break;
				case 3:
					image6.setImageDrawable(drawable);
					tapCount--;
					playerSequence = playerSequence.substring(0,playerSequence.length()-2);
					break;
				case 4: 
					image7.setImageDrawable(drawable);
					tapCount--;
					playerSequence = playerSequence.substring(0,playerSequence.length()-2);
					break;
				default:
				}
			}

		});
		// A tap at tapCount 1 assigns the code, which discards any earlier picks. Taps at 2 and 3
		// append to it, and taps at 4 are ignored until an undo. For example, taps on r1 then r5
		// give "r1r5" with tapCount 3.
		ib1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r1";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r1";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r1";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r1";
					break;
				default:
				}
			}

		});
		// Follows the same slot logic as the first button, using the code "r2".
		ib2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r2";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r2";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r2";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r2";
					break;
				default:
				}
			}

		});
		// Follows the same slot logic, using the code "r3".
		ib3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r3";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r3";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r3";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r3";
					break;
				default:
				}
			}

		});
		// Follows the same slot logic, using the code "r4".
		ib4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r4";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r4";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r4";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r4";
					break;
				default:
				}
			}

		});
		// Follows the same slot logic, using the code "r5".
		ib5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r5";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r5";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r5";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r5";
					break;
				default:
				}
			}

		});
		// Follows the same slot logic, using the code "r6".
		ib6.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Resources res = getResources();
				String mDrawableName = "r6";
				int resID = res.getIdentifier(mDrawableName, "drawable", getPackageName());
				Drawable drawable = res.getDrawable(resID );
				switch(tapCount)
				{
				case 1: 
					image5.setImageDrawable(drawable);
					tapCount++;
					playerSequence = "r6";
					break;
				case 2: 
					image6.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r6";
					break;
				case 3: 
					image7.setImageDrawable(drawable);
					tapCount++;
					playerSequence += "r6";
					break;
				default:
				}
			}

		});
		
		// The timer runs for 3000 ms with empty ticks. Only onFinish matters: it swaps the sample
		// views for the choice buttons.
		new CountDownTimer(3000, 1000) {

		     public void onTick(long millisUntilFinished) {

		     }

		     public void onFinish() {
		    	 image1.setVisibility(View.INVISIBLE);
		 		image1.setEnabled(false);
		 		image2.setVisibility(View.INVISIBLE);
		 		image2.setEnabled(false);
		 		image3.setVisibility(View.INVISIBLE);
		 		image3.setEnabled(false);
		 		
		 		ib1.setVisibility(View.VISIBLE);
		 		ib1.setEnabled(true);
		 		ib2.setVisibility(View.VISIBLE);
		 		ib2.setEnabled(true);
		 		ib3.setVisibility(View.VISIBLE);
		 		ib3.setEnabled(true);
		 		ib4.setVisibility(View.VISIBLE);
		 		ib4.setEnabled(true);
		 		ib5.setVisibility(View.VISIBLE);
		 		ib5.setEnabled(true);
		 		ib6.setVisibility(View.VISIBLE);
		 		ib6.setEnabled(true);
		     }
		  }.start();
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Confirming does nothing until all three slots are filled.
				if(tapCount==4)
				{
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					        switch (which){
					        case DialogInterface.BUTTON_POSITIVE:
					            // The exact string comparison makes order count, so "r2r5r1" does
					            // not match "r5r2r1".
					            if(correctSequence.equals(playerSequence))
					        	{
					        	score++;
					        	// The activity restarts with the new score and new random colours,
					        	// and finish() removes the current round from the back stack.
					        	Intent i = new Intent(MainActivity.this, MainActivity.class);
					        	i.putExtra("score", String.valueOf(score));
					        	startActivity(i);
					        	finish();
					        	}
					            else
					            {
					        	Intent i = new Intent(MainActivity.this, ColorResult.class);
					        	// ColorResult uses this type string to name the database that
					        	// holds the best score.
					        	i.putExtra("type", "mlikounette");
					        	i.putExtra("score", String.valueOf(score));
					        	startActivity(i);
					            }
					            break;

					        // Choosing "No" only closes the dialog, so the picks and tapCount stay
					        // as they were.
					        case DialogInterface.BUTTON_NEGATIVE:
					            //No button clicked
					            break;
					        }
					    }
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
					    .setNegativeButton("No", dialogClickListener).show();
					
				}
			}
		});

		
	}
	/**
	 * Picks a colour from 1 to 6, shows its drawable in the given view and returns its name, which
	 * is the code used in the sequences.
	 */
	public String afficher(ImageView icon) {
		Random rand1 = new Random();
		// nextInt(6) returns a value from 0 to 5, and adding 1 shifts it to 1 to 6. For example, 3
		// becomes 4, which gives "r4".
		int n1 = rand1.nextInt(6);
		n1 += 1;
		System.out.println(n1);
		// Et vous voulez afficher l'image dans imageview -->
		Resources res = getResources();
		String mDrawableName = "r" + String.valueOf(n1);
		int resID = res.getIdentifier(mDrawableName, "drawable",
		getPackageName());
		Drawable drawable = res.getDrawable(resID);
		icon.setImageDrawable(drawable);
		
		return mDrawableName;
	}
	/**
	 * Returns true without inflating any menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * Back goes to the home screen and drops the current round's progress.
	 */
	@Override
	public void onBackPressed() {
        Intent i = new Intent(MainActivity.this, HomeActivity.class);
		startActivity(i);
    }
	/**
	 * The settings item is consumed. Any other item goes to the default handling.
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
