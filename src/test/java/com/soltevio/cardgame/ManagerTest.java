/*
 * Robolectric tests of the card game. The helpers find cards by their index on the board, read a
 * card's face from its tag and read the drawable it shows through the shadow. play forces misses
 * and then matches every remaining pair, so the tries and the best score on the result screen are
 * known in advance. The last test checks that a matched pair stays up and a mismatch turns back.
 */
package com.soltevio.cardgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	static Manager start(String type) {
		return Robolectric.buildActivity(Manager.class, new Intent().putExtra("type", type)).setup().get();
	}

	static View card(Manager m, int i) {
		return ((ViewGroup) m.findViewById(R.id.board)).getChildAt(i);
	}

	/** Index of the first card after i with the same face as card i (same == true) or another. */
	static int other(Manager m, int i, boolean same) {
		// The search looks only after i, so the caller must pass the earlier card of its pair;
		// past the end, getChildAt returns null and the loop throws.
		int j = i + 1;
		while (card(m, j).getTag().equals(card(m, i).getTag()) != same)
			j++;
		return j;
	}

	static int face(View card) {
		// This is the resource id the shown drawable was made from: the face from the tag when the
		// card is up, card_back when it is down.
		return shadowOf(((ImageView) card).getDrawable()).getCreatedFromResId();
	}

	static void idle() {
		// One second of main-looper time lets Manager's postDelayed turn-back of a mismatch run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Plays a level with the given misses first; returns the result screen. */
	static Activity play(String type, int misses) {
		Manager m = start(type);
		for (int k = 0; k < misses; k++) {
			card(m, 0).performClick();
			card(m, other(m, 0, false)).performClick();
			idle();
		}
		int n = ((ViewGroup) m.findViewById(R.id.board)).getChildCount();
		for (int i = 0; i < n; i++) {
			// Cards already up are disabled, which skips the twin of a pair matched earlier in
			// this loop.
			if (card(m, i).isEnabled()) {
				card(m, i).performClick();
				card(m, other(m, i, true)).performClick();
			}
		}
		// The result screen is built from the intent Manager started when the last pair went up.
		return Robolectric.buildActivity(Resultat.class, shadowOf(m).getNextStartedActivity()).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void easyGameEndsInResultWithReplayAndExit() {
		Activity r = play("easy", 1);
		assertEquals("4", text(r, R.id.textView1));
		r.findViewById(R.id.result_replay).performClick();
		Intent i = shadowOf(r).getNextStartedActivity();
		assertEquals(Manager.class.getName(), i.getComponent().getClassName());
		assertEquals("easy", i.getStringExtra("type"));
		r.findViewById(R.id.result_exit).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lowestTriesAreKeptPerLevel() {
		// textView2 shows the lowest tries stored before this game: 0 at first while 5 is stored,
		// then 6 tries leave 5, then 3 tries show 5 and are stored, so 4 tries show 3; hard keeps
		// its own store and starts at 0.
		assertEquals("0", text(play("easy", 2), R.id.textView2));
		assertEquals("5", text(play("easy", 3), R.id.textView2));
		assertEquals("5", text(play("easy", 0), R.id.textView2));
		assertEquals("3", text(play("easy", 1), R.id.textView2));
		assertEquals("0", text(play("hard", 0), R.id.textView2));
	}

	@Test
	public void pairStaysUpAndMismatchTurnsBack() {
		Manager m = start("hard");
		// Hard deals 6 pairs, so the board holds 12 cards.
		assertEquals(12, ((ViewGroup) m.findViewById(R.id.board)).getChildCount());
		int miss = other(m, 0, false), twin = other(m, 0, true);
		card(m, 0).performClick();
		// The second card of a mismatch stays face up until the delayed turn-back runs.
		card(m, miss).performClick();
		assertEquals(card(m, miss).getTag(), face(card(m, miss)));
		// This tap comes while waiting is set, so it is ignored and the twin stays face down, as
		// the loop below checks.
		card(m, twin).performClick();
		idle();
		for (int i : new int[] {0, miss, twin})
			assertEquals(R.drawable.card_back, face(card(m, i)));
		// After the turn-back, card 0 is enabled again and can be matched; a match posts nothing,
		// so both cards are still up after idle.
		card(m, 0).performClick();
		card(m, twin).performClick();
		idle();
		assertEquals(card(m, 0).getTag(), face(card(m, 0)));
		assertEquals(card(m, 0).getTag(), face(card(m, twin)));
	}
}
