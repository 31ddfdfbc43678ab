/*
 * Robolectric tests of the colour game. A round starts from a score extra and shows the pick
 * buttons only after three seconds. The helpers pick buttons by number, read the drawables on
 * screen by their resource names, and confirm through the dialog's Yes button. The tests check
 * that a right order starts the next round one point higher, how undo and confirm behave, and that
 * a wrong order leads to ColorResult, which keeps the highest score in its database.
 */
package com.soltevio.colorgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevio.menu.R;
import com.soltevio.sqlite.ScoresBDD;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorGameTest {

	/** Starts a round with the given score and waits until the picks show. */
	private MainActivity round(String score) {
		MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("score", score)).setup().get();
		assertFalse(a.findViewById(R.id.imageButton6).isShown());
		// The pick buttons are hidden at the start and are shown after three seconds of looper
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(a.findViewById(R.id.imageButton6).isShown());
		return a;
	}

	/** Name of the drawable an image view shows, e.g. "r4". */
	private String shown(Activity a, int view) {
		// Takes the resource id the drawable was made from and turns it into its entry name.
		int id = shadowOf(((ImageView) a.findViewById(view)).getDrawable()).getCreatedFromResId();
		return a.getResources().getResourceEntryName(id);
	}

	private void pick(Activity a, int colour) {
		// The button is looked up by the name imageButton plus the number, so pick(a, 4) taps
		// imageButton4.
		a.findViewById(a.getResources().getIdentifier("imageButton" + colour, "id", a.getPackageName())).performClick();
	}

	/** Confirms and answers Yes; returns the activity started. */
	private Intent confirm(Activity a) {
		a.findViewById(R.id.button1).performClick();
		// Yes is pressed on the latest dialog, and idling lets the started activity be recorded
		// before it is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void rightOrderStartsNextRound() {
		MainActivity a = round("0");
		for (int v : new int[] {R.id.imageView1, R.id.imageView2, R.id.imageView3})
			pick(a, shown(a, v).charAt(1) - '0');
		Intent next = confirm(a);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A right order from score 0 starts the next round with score 1.
		assertEquals("1", next.getStringExtra("score"));
	}

	@Test
	public void undoEmptiesLastSlotAndConfirmNeedsAllSlots() {
		MainActivity a = round("0");
		pick(a, 1);
		pick(a, 2);
		// After picks 1 and 2, undo leaves the first slot showing r1 and puts the second back to
		// ic_launcher.
		a.findViewById(R.id.button2).performClick();
		assertEquals("r1", shown(a, R.id.imageView5));
		assertEquals("ic_launcher", shown(a, R.id.imageView6));
		a.findViewById(R.id.button1).performClick();
		// With a slot still empty, confirm opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void wrongOrderKeepsHighestScoreAndReplayStartsAtZero() {
		MainActivity a = round("2");
		// n % 6 + 1 maps each of 1 to 6 to another number in that range (6 becomes 1), so the
		// first pick never matches the first colour shown.
		int wrong = (shown(a, R.id.imageView1).charAt(1) - '0') % 6 + 1;
		pick(a, wrong);
		pick(a, wrong);
		pick(a, wrong);
		Intent res = confirm(a);
		assertEquals(ColorResult.class.getName(), res.getComponent().getClassName());
		assertEquals("mlikounette", res.getStringExtra("type"));
		Robolectric.buildActivity(ColorResult.class, res).setup();
		// The first ColorResult stores 2; the second, given score 1, still shows 2, so the higher
		// score is the one kept.
		ColorResult r = Robolectric.buildActivity(ColorResult.class, res.putExtra("score", "1")).setup().get();
		assertEquals("2", ((TextView) r.findViewById(R.id.textView2)).getText().toString());
		// The type extra names both the table and the database file.
		ScoresBDD db = new ScoresBDD(r, "mlikounette", "mlikounette.db");
		db.open();
		assertEquals("2", db.selectAll().get(0).getBest());
		// Replay starts a new round whose score text reads 0.
		r.findViewById(R.id.result_replay).performClick();
		Intent again = shadowOf(r).getNextStartedActivity();
		MainActivity b = Robolectric.buildActivity(MainActivity.class, again).setup().get();
		assertEquals("0", ((TextView) b.findViewById(R.id.txtscore)).getText().toString());
	}
}
