package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the 2D map SDK's icon factory.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, HUE_RED);
    }

    /**
     * Keeps only the hue and draws no pin, unlike the map SDK.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }
}
