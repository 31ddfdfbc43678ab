package com.soltevio.titanic;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Sets the wave of a TitanicTextView moving in an endless animation.
 */
public class Titanic {

	public void start(TitanicTextView textView) {
		// One wave width per second; the wave repeats, so each loop joins the next.
		ObjectAnimator anim = ObjectAnimator.ofFloat(textView, "waveShift", 0, 1);
		anim.setDuration(1000);
		anim.setRepeatCount(ObjectAnimator.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		anim.start();
	}
}
