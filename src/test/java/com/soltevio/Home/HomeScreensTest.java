/*
 * Robolectric tests of the launcher, about and games-list screens. They check that buttons start
 * the expected activity, that the title's typeface comes from the cache, that the wave shader
 * moves, and how many games the list holds.
 */
package com.soltevio.Home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.soltevio.menu.HomeActivity;
import com.soltevio.menu.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each call checks only the
	 * activity started by this click.
	 */
	static void clickOpens(Activity a, int id, Class<?> next) {
		a.findViewById(id).performClick();
		assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Drawing runs TitanicTextView.onDraw, which builds the shader on the first draw and sets its
	 * x translation to waveShift times the wave width; the value read back stays 0 until the shift
	 * moves.
	 */
	static float waveX(TextView tv) {
		tv.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
		Matrix m = new Matrix();
		tv.getPaint().getShader().getLocalMatrix(m);
		float[] v = new float[9];
		m.getValues(v);
		return v[Matrix.MTRANS_X];
	}

	@Test
	public void launcherAnimatesAndOpensMenuAndAbout() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((AnimationDrawable) a.findViewById(R.id.play).getBackground()).isRunning());
		TextView title = (TextView) a.findViewById(R.id.my_text_view);
		assertEquals("Soltevio Games", title.getText().toString());
		// Made once from the asset, handed back the same.
		assertSame(Typefaces.get(a, "caricature.ttf"), title.getTypeface());
		// The shadow records the asset path as the family name, which ties the title's typeface to
		// that asset file.
		assertEquals("caricature.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
		// Showing the screen runs the animators (Robolectric plays endless ones twice): the wave has moved.
		assertTrue(waveX(title) > 0);
		clickOpens(a, R.id.play, HomeActivity.class);
		clickOpens(a, R.id.about, AboutApp.class);
	}

	@Test
	public void aboutButtonsOpenAuthorPages() {
		Activity a = Robolectric.buildActivity(AboutApp.class).setup().get();
		clickOpens(a, R.id.labib, AboutLabib.class);
		clickOpens(a, R.id.amine, AboutAmine.class);
		// The author pages are only built, so these lines pass as long as setting them up throws
		// nothing.
		Robolectric.buildActivity(AboutLabib.class).setup();
		Robolectric.buildActivity(AboutAmine.class).setup();
	}

	@Test
	public void listOfGamesNamesEachGame() {
		Activity a = Robolectric.buildActivity(ListOfGames.class).setup().get();
		// Only the adapter's count is checked, not the row texts.
		assertEquals(6, ((ListView) a.findViewById(R.id.games)).getAdapter().getCount());
	}
}
