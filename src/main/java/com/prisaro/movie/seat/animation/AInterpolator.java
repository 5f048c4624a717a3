package com.prisaro.movie.seat.animation;

import android.view.animation.Interpolator;

/**
 * An interpolator whose easing curve can be changed.
 */
public interface AInterpolator extends Interpolator {

    void setType(EaseType.Type type);
}
