package com.quanonix.ticket.common.listener;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives the bitmaps that ImageUtils loaded, in the order of their paths.
 */
public interface LoadBitmapCallback {
    void onLoadBack(List<Bitmap> bitmaps);
}
