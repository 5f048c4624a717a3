/*
 * Moves a 3D point from a start to start plus delta over a duration in milliseconds, using the
 * animation clock. Call start() first, then update() each frame, then read the getters. A new
 * instance is finished, so update() returns false until start() is called. A null interpolator
 * falls back to accelerate-decelerate.
 */
package com.taobao.uikit.extend.feature.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class InterpolatedAxisAnimator {

    private Interpolator interpolator;

    public InterpolatedAxisAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        }
    }

    /**
     * Advances the animation and updates the current values.  Returns false
     * if the animation had already finished before this call, true otherwise.
     */
    public boolean update() {

        if (finished) {
            return false;
        }

        // Elapsed milliseconds since start(), narrowed to int.
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassed < duration) {
            // Example: duration 200 and 50 ms elapsed give an input of 0.25. The default curve
            // maps that to about 0.146, so startX 10 with deltaX 100 gives currentX of about 24.6.
            final float sc = interpolator.getInterpolation(timePassed * invDuration);
            currentX = startX + (deltaX * sc);
            currentY = startY + (deltaY * sc);
            currentZ = startZ + (deltaZ * sc);
        } else {
            // Snaps exactly to the end values. The call that finishes still returns true; the next
            // call returns false.
            currentX = endX;
            currentY = endY;
            currentZ = endZ;
            finished = true;
        }
        return true;
    }

    public void start(float sx, float sy, float sz, float dx, float dy, float dz, int duration) {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.duration = duration;
        // Precomputed so that each update multiplies instead of divides. With duration 0, the
        // first update skips interpolation, since elapsed time is never below 0.
        invDuration = 1.0f / this.duration;
        finished = false;
        this.startX = sx;
        this.startY = sy;
        this.startZ = sz;
        // End values are derived from start plus delta, so the final snap lands where the
        // interpolation was heading.
        endX = this.startX + dx;
        endY = this.startY + dy;
        endZ = this.startZ + dz;
        deltaX = dx;
        deltaY = dy;
        deltaZ = dz;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public float getCurrentZ() {
        return currentZ;
    }

    private float currentX = 0.0f;
    private float currentY = 0.0f;
    private float currentZ = 0.0f;
    private long startTime;
    private float startX = 0.0f;
    private float startY = 0.0f;
    private float startZ = 0.0f;
    private float endX = 0.0f;
    private float endY = 0.0f;
    private float endZ = 0.0f;
    private int duration;
    private float deltaX;
    private float deltaY;
    private float deltaZ;
    /**
     * Starts true, so update() does nothing before the first start().
     */
    private boolean finished = true;

    private float invDuration;
}
