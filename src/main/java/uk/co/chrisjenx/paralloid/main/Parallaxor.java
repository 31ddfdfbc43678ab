/*
 * Declares hooks for moving a view, or a view's background drawable, by a float factor, optionally
 * through a Transformer.
 */
package uk.co.chrisjenx.paralloid.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import uk.co.chrisjenx.paralloid.transform.Transformer;

/**
 * Hooks for parallaxing views/background
 */
public interface Parallaxor {

    void parallaxViewBy(View view, float alpha);

    void parallaxViewBy(View view, Transformer transformer, float alpha);

    void parallaxViewBackgroundBy(View view, Drawable background, float alpha);

}
