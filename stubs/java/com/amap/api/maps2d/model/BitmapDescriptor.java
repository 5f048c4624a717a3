package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the 2D map SDK's marker icon: a bitmap, or a default pin of a hue.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
