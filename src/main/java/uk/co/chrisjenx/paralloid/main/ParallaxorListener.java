package uk.co.chrisjenx.paralloid.main;

/**
 * Generic sub interface for Parallaxors that accept listeners
 */
public interface ParallaxorListener extends Parallaxor, OnScrollChangedListener {

    /**
     * Sets the listener that received scroll changes are piped on to.
     */
    void setOnScrollListener(OnScrollChangedListener onScrollListener);

}
