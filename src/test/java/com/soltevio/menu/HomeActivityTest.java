/*
 * Checks the menu screen's wiring with Robolectric. Each test clicks a view, then reads back the
 * intent that the click started from the activity's shadow and compares its target class and
 * string extras. The field initializer runs again for every test method, so each test gets its own
 * freshly created and resumed activity.
 */
package com.soltevio.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soltevio.Home.ListOfGames;
import com.soltevio.cardgame.Manager;
import com.soltevio.circleandcross.PlayerListActivity;
import com.soltevio.reflexgame.TapMe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

	/**
	 * Pops the next started intent from the shadow's queue right after the click, so each result
	 * stays paired with its own button. A click that starts nothing yields null, and the caller's
	 * assertion then fails.
	 */
	private Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void levelLabelStartsMathGameWithItsValue() {
		// The two arrays are read in parallel: label t3 must show "100", and clicking it must
		// start MathGame with the extra "val" set to "100".
		int[] ids = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5};
		String[] values = {"20", "50", "100", "500", "1000"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], ((TextView) home.findViewById(ids[i])).getText().toString());
			Intent intent = click(ids[i]);
			assertEquals(com.soltevio.mathgame.MathGame.class.getName(), intent.getComponent().getClassName());
			assertEquals(values[i], intent.getStringExtra("val"));
		}
	}

	@Test
	public void scrollingMovesTheImageByHalf() {
		// A scroll offset of 100 must give a translation of exactly 50, since the delta is 0, so
		// the image moves half as far as the content.
		home.findViewById(R.id.scroll_view).scrollTo(0, 100);
		assertEquals(50f, home.findViewById(R.id.image_view).getTranslationY(), 0f);
	}

	@Test
	public void eachButtonStartsItsGame() {
		// Easy and hard share the "type" extra, but only hard's target class, Manager, is checked.
		assertEquals("easy", click(R.id.easy).getStringExtra("type"));
		Intent hard = click(R.id.hard);
		assertEquals(Manager.class.getName(), hard.getComponent().getClassName());
		assertEquals("hard", hard.getStringExtra("type"));
		Intent colors = click(R.id.colors);
		assertEquals(com.soltevio.colorgame.MainActivity.class.getName(), colors.getComponent().getClassName());
		// The score extra is the string "0", not an int.
		assertEquals("0", colors.getStringExtra("score"));
		assertEquals(TapMe.class.getName(), click(R.id.tap_me).getComponent().getClassName());
		assertEquals(PlayerListActivity.class.getName(), click(R.id.circle_and_cross).getComponent().getClassName());
		assertEquals(ListOfGames.class.getName(), click(R.id.list_of_games).getComponent().getClassName());
		assertEquals(com.soltevio.sqlite.MainActivity.class.getName(), click(R.id.notes).getComponent().getClassName());
	}
}
