package com.prisaro.movie.seat.animation;

/**
 * The curves of EaseInterpolator: slow start, slow end, or both.
 */
public class EaseType {

    public enum Type {
        IN, OUT, INOUT
    }
}
