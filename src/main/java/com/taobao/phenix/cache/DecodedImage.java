/*
 * Wraps one decoded result, either a static Bitmap or an AnimatedImage with optional bounds,
 * together with the ImageSource it came from. The type is fixed at construction from which object
 * was supplied. release() releases the source and disposes the animated image, but never touches
 * the bitmap.
 */
package com.taobao.phenix.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.taobao.pexode.animate.AnimatedImage;
import com.taobao.rxm.common.Releasable;

public class DecodedImage implements Releasable {
    public static final int TYPE_BITMAP = 1;
    public static final int TYPE_ANIMATED = 2;

    private ImageSource source;

    private final int type;

    private final Bitmap bitmap;

    private final AnimatedImage animatedImage;

    private final Rect bounds;

    public DecodedImage(ImageSource source, Bitmap bitmap) {
        this(source, bitmap, null, null);
    }

    public DecodedImage(ImageSource source, Bitmap bitmap, AnimatedImage animatedImage, Rect bounds) {
        // A non-null bitmap always wins, even if an animated image is also passed. When both are
        // null the type becomes TYPE_ANIMATED, so hasImage() returns false.
        type = (bitmap != null) ? TYPE_BITMAP : TYPE_ANIMATED;
        this.source = source;
        this.bitmap = bitmap;
        this.animatedImage = animatedImage;
        this.bounds = bounds;
    }

    public boolean hasValidSource(){
        // Having no source counts as valid; otherwise the result follows the source's available
        // flag.
        return source == null || source.available;
    }

    public ImageSource getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rect getBounds() {
        return bounds;
    }

    public AnimatedImage getAnimatedImage() {
        return animatedImage;
    }

    public boolean isBitmap(){
        return type == TYPE_BITMAP;
    }

    public boolean hasImage(){
        // Checks only the object that matches the type, so a bitmap-typed image ignores any
        // animated image it holds.
        return (type == TYPE_BITMAP && bitmap != null)
                || (type == TYPE_ANIMATED && animatedImage != null);
    }

    @Override
    public void release() {
        if (source != null) {
            source.release();
        }
        if (animatedImage != null) {
            animatedImage.dispose();
        }
    }

    @Override
    public String toString() {
        return "DecodedImage(type=" + type
                + ", bitmap=" + bitmap
                + ", animated=" + animatedImage
                + ")";
    }
}
