/*
 * Robolectric tests of the math game. The helpers answer each sum by working it out from the sum
 * text. Advancing the main looper's clock before answering sets the time taken. The tests check
 * the time on the result screen, the best time kept for each level, and that a wrong answer leaves
 * the sum in place.
 */
package com.soltevio.mathgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soltevio.menu.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathGameTest {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void answer(Activity a, String s) {
		((TextView) a.findViewById(R.id.math_answer)).setText(s);
		a.findViewById(R.id.math_ok).performClick();
	}

	static int sum(Activity a) {
		// The text "a + b" is split on the spaced plus to work out the expected answer again.
		String[] p = text(a, R.id.math_sum).split(" \\+ ");
		return Integer.parseInt(p[0]) + Integer.parseInt(p[1]);
	}

	/** Plays a level to the end in the given seconds; returns the result screen. */
	static Activity play(String val, int seconds) {
		Activity a = Robolectric.buildActivity(MathGame.class, new Intent().putExtra("val", val)).setup().get();
		// Idling moves SystemClock on before any answer, so the time taken is these seconds: 65
		// gives 1:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		for (int q = 0; q < 10; q++)
			answer(a, "" + sum(a));
		Intent i = shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity(Result_Math.class, i).setup().get();
	}

	@Test
	public void levelEndsInResultAndNewGameRepeatsIt() {
		Activity r = play("20", 65);
		assertEquals("1:05", text(r, R.id.textView3));
		r.findViewById(R.id.math_new_game).performClick();
		Intent i = shadowOf(r).getNextStartedActivity();
		assertEquals(MathGame.class.getName(), i.getComponent().getClassName());
		assertEquals("20", i.getStringExtra("val"));
	}

	@Test
	public void bestTimeIsKeptPerLevel() {
		// textView4 shows the best time before this game: 0:00 when none is stored, then 1:05; 70
		// s leaves 1:05, 30 s shows 1:05 and is stored, so 40 s shows 0:30; level 50 keeps its own
		// store.
		assertEquals("0:00", text(play("20", 65), R.id.textView4));
		assertEquals("1:05", text(play("20", 70), R.id.textView4));
		assertEquals("1:05", text(play("20", 30), R.id.textView4));
		assertEquals("0:30", text(play("20", 40), R.id.textView4));
		assertEquals("0:00", text(play("50", 20), R.id.textView4));
	}

	@Test
	public void wrongOrEmptyAnswerKeepsTheSum() {
		Activity a = Robolectric.buildActivity(MathGame.class, new Intent().putExtra("val", "1000")).setup().get();
		String shown = text(a, R.id.math_sum);
		// The sum plus one is always wrong, and an empty answer fails the same check.
		answer(a, "" + (sum(a) + 1));
		answer(a, "");
		assertEquals(shown, text(a, R.id.math_sum));
		assertEquals(a.getString(R.string.games_wrong), ShadowToast.getTextOfLatestToast());
	}
}
