package com.soltevio.Home;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Makes each font of the app's assets once and hands the same Typeface back on later calls.
 */
public class Typefaces {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static synchronized Typeface get(Context c, String assetPath) {
		Typeface t = cache.get(assetPath);
		if (t == null) {
			t = Typeface.createFromAsset(c.getAssets(), assetPath);
			cache.put(assetPath, t);
		}
		return t;
	}
}
