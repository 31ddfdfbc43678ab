package uk.co.chrisjenx.paralloid.main;

/**
 * Special scroll listener, used to pipe scroll changes back into
 * workers that need to know about scroll positions.
 */
public interface OnScrollChangedListener {

    /**
     * Called with the scrolled object and its new and old scroll positions.
     */
    void onScrollChanged(Object who, int l, int t, int oldl, int oldt);

}
