/*
 * Start screen: onCreate starts the frame animation on the play image, two endless horizontal
 * slides and the title text effect, and hides the action bar. The play and about methods each
 * start one activity from a clicked View.
 */
package com.soltevio.Home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;
import com.soltevio.titanic.Titanic;
import com.soltevio.titanic.TitanicTextView;

public class MainActivity extends ActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AnimationDrawable rocketAnimation;
		// getDrawable is cast straight to AnimationDrawable, so animation_load must be an
		// animation-list drawable or this throws ClassCastException.
		rocketAnimation=(AnimationDrawable) getResources().getDrawable(R.drawable.animation_load);
		ImageView rocketImage = (ImageView) findViewById(R.id.play);
		rocketImage.setBackgroundDrawable(rocketAnimation);
		rocketAnimation.start();
		
		ObjectAnimator anim = ObjectAnimator.ofFloat(
	            findViewById(R.id.cloud1), "x", -2200);
	        // Each pass takes 50000 ms, and RESTART makes every repeat jump back to the starting x
	        // instead of sliding back.
	        anim.setDuration(50000);
	        anim.setRepeatCount(ObjectAnimator.INFINITE);
	        anim.setRepeatMode(ObjectAnimator.RESTART);
	        anim.start();
	        
		
	        ObjectAnimator anim1 = ObjectAnimator.ofFloat(
	            findViewById(R.id.boat), "x", -360-600);
	        anim1.setDuration(60000);
	        anim1.setRepeatCount(ObjectAnimator.INFINITE);
	        anim1.setRepeatMode(ObjectAnimator.RESTART);
	        anim1.start();
	        getSupportActionBar().hide();
	        
	        TitanicTextView tv = (TitanicTextView) findViewById(R.id.my_text_view);
			tv.setTypeface(Typefaces.get(this, "caricature.ttf"));
			Titanic titanic=new Titanic();
			titanic.start(tv);
		
	}

	public void play(View v)
	{
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}
	
	public void about(View v)
	{
		Intent intent = new Intent(this, AboutApp.class);
		startActivity(intent);
	}
	
}
