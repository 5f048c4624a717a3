/*
 * Holds a float together with the value it had before the last setCurrent call; both are 0 until
 * the first set.
 */
package com.prisaro.movie.seat.animation;

public class FloatHistory {

    // Default value
    private static final float DEFAULT_VALUE = 0f;

    private float current = DEFAULT_VALUE;
    private float previous = DEFAULT_VALUE;

    public void setCurrent(float value) {
        // The old current must be saved before it is overwritten.
        previous = current;
        current = value;
    }

    public float getCurrent() {
        return current;
    }

    public float getPrevious() {
        return previous;
    }

}
