package uk.co.chrisjenx.paralloid.transform;

/**
 * Turns a scroll position into the offset of a parallaxed view.
 */
public interface Transformer {

    /**
     * Returns the x and y offsets for the scroll position x, y and the view's factor.
     */
    int[] scroll(float x, float y, float factor);

}
