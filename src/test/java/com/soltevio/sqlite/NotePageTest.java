/*
 * Checks that a note saved by one notes activity shows in a new instance, and how ScoresBDD
 * numbers and removes rows.
 */
package com.soltevio.sqlite;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.soltevio.entities.Scores;
import com.soltevio.menu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotePageTest {

	@Test
	public void savedTextShowsOnNextOpen() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) a.findViewById(R.id.editText1)).setText("hello");
		a.findViewById(R.id.button1).performClick();
		// Built from scratch, so the text can only come from storage, not from the first
		// activity's views.
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("hello", ((TextView) b.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void scoresBddRules() {
		ScoresBDD db = new ScoresBDD(RuntimeEnvironment.getApplication(), "t", "t.db");
		db.open();
		db.insertTop(new Scores(9, "a"));
		db.insertTop(new Scores(9, "b"));
		// The stored ids ignore the constructor's first argument: "a", "b" and "c" get 1, 2 and 3,
		// even though both 9s were passed in. Removing id 1 reports one row.
		assertEquals(1, db.removeArticle(1));
		db.insertTop(new Scores(0, "c"));
		List<Scores> l = db.selectAll();
		assertEquals(2, l.size());
		assertEquals(2, l.get(0).getId());
		assertEquals("b", l.get(0).getBest());
		assertEquals(3, l.get(1).getId());
		assertEquals("c", l.get(1).getBest());
		// Returns the number of rows deleted: the two left.
		assertEquals(2, db.removeAllArticles());
		assertTrue(db.selectAll().isEmpty());
	}
}
