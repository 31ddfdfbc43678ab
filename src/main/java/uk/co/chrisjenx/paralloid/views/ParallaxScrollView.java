/*
 * Each parallaxViewBy or parallaxViewBackgroundBy call appends one entry holding the view, an
 * optional Transformer, an optional background and a factor. On every scroll, onScrollChanged
 * walks the entries in the order they were added and works out an offset for each. A Transformer
 * supplies that offset when one is set; otherwise the offset is the scroll times the factor, cut
 * to an int. A plain view is moved by translation, and a background by moving its bounds. Only
 * after all entries are handled does the one listener hear of the scroll.
 */
package uk.co.chrisjenx.paralloid.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.paralloid.main.OnScrollChangedListener;
import uk.co.chrisjenx.paralloid.main.ParallaxorListener;
import uk.co.chrisjenx.paralloid.transform.Transformer;

/**
 * ScrollView that moves each view or background handed to it by its factor times the scroll, so
 * that it lags behind the scrolled content. Scroll changes are then piped on to the listener.
 */
public class ParallaxScrollView extends ScrollView implements ParallaxorListener {

    /**
     * One registration: background stays null for a plain view, and transformer stays null for a
     * background entry.
     */
    private static class Parallaxed {
        View view;
        Transformer transformer;
        Drawable background;
        float alpha;
    }

    /**
     * Kept in the order added; if a view is added twice, the later entry's translation is the one
     * left, since it is applied last.
     */
    private final List<Parallaxed> mParallaxed = new ArrayList<Parallaxed>();
    private OnScrollChangedListener mOnScrollListener;

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parallaxViewBy(View view, float alpha) {
        parallaxViewBy(view, null, alpha);
    }

    @Override
    public void parallaxViewBy(View view, Transformer transformer, float alpha) {
        add(view, transformer, null, alpha);
    }

    @Override
    public void parallaxViewBackgroundBy(View view, Drawable background, float alpha) {
        // The drawable becomes the view's background here, so the setBounds calls below move what
        // the view itself draws.
        view.setBackgroundDrawable(background);
        add(view, null, background, alpha);
    }

    private void add(View view, Transformer transformer, Drawable background, float alpha) {
        Parallaxed p = new Parallaxed();
        p.view = view;
        p.transformer = transformer;
        p.background = background;
        p.alpha = alpha;
        mParallaxed.add(p);
    }

    @Override
    public void setOnScrollListener(OnScrollChangedListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The view's own scroll is routed through the public method with itself as the source, so
        // parallax and forwarding run in one place.
        onScrollChanged(this, l, t, oldl, oldt);
    }

    @Override
    public void onScrollChanged(Object who, int l, int t, int oldl, int oldt) {
        for (Parallaxed p : mParallaxed) {
            // With no Transformer and a factor of 0.5, a scroll to t = 301 gives a y offset of
            // (int) 150.5 = 150; a negative product cuts toward zero.
            int[] offset = p.transformer != null ? p.transformer.scroll(l, t, p.alpha)
                    : new int[] {(int) (l * p.alpha), (int) (t * p.alpha)};
            if (p.background != null) {
                // The background is drawn at the view's origin, so it moves by its bounds.
                p.background.setBounds(offset[0], offset[1],
                        offset[0] + p.view.getWidth(), offset[1] + p.view.getHeight());
                p.view.invalidate();
            } else {
                // Translation replaces any earlier translation of the view rather than adding to
                // it.
                p.view.setTranslationX(offset[0]);
                p.view.setTranslationY(offset[1]);
            }
        }
        // With no listener set, the scroll is only used for parallax.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(who, l, t, oldl, oldt);
        }
    }
}
