/*
 * Plays two rounds of the reflex game on one activity. Idling the main looper for 30 seconds of
 * virtual time runs the round's delayed callbacks without real waiting, which ends each round. The
 * test then reads the stored best score back through its own ScoresBDD on the game's table and
 * file.
 */
package com.soltevio.reflexgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltevio.menu.R;
import com.soltevio.sqlite.ScoresBDD;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapMeTest {

	private String text(TapMe a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void roundsKeepTheBestScore() {
		TapMe a = Robolectric.buildActivity(TapMe.class).setup().get();
		View hit = a.findViewById(R.id.hitme);
		// The target stays hidden until start is clicked.
		assertFalse(hit.isShown());
		a.findViewById(R.id.start).performClick();
		assertTrue(hit.isShown());
		for (int k = 0; k < 3; k++)
			hit.performClick();
		assertEquals("3", text(a, R.id.score));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Time's Up Bro!", text(a, R.id.timer));
		// Same table and file names as the game's store, so the row the round wrote is visible
		// here.
		ScoresBDD db = new ScoresBDD(a, "tapme", "tapme.bd");
		db.open();
		assertEquals("3", db.selectAll().get(0).getBest());

		// The second round scores 1, below the stored 3, so textView1 shows the earlier best and
		// row 0 still holds "3": a lower score does not replace the best.
		a.findViewById(R.id.again).performClick();
		assertEquals("0", text(a, R.id.score));
		hit.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(a.findViewById(R.id.textView1).isShown());
		assertEquals("3", text(a, R.id.textView1));
		assertEquals("3", db.selectAll().get(0).getBest());
	}
}
