/*
 * Turns a poster into a top-to-bottom gradient from its average color to a darker shade of that
 * color. createBackground runs its work on a single, lazily started HandlerThread. There it reads
 * the color cached under the key or averages the poster, caches the result, and then posts to the
 * main thread, where the callback gets the gradient or onFail. Requests are handled one at a time,
 * in posting order.
 */
package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

/**
 * Makes the blurred-looking page backgrounds behind film posters: a vertical gradient from the
 * poster's average color to a darker shade. The color is worked out on a worker thread and kept
 * per poster key; the callback runs on the main thread.
 */
public class BackgroundManager {
    private static final BackgroundManager INSTANCE = new BackgroundManager();
    /** Pixels sampled per side when averaging a poster. */
    private static final int SAMPLE = 16;

    /**
     * Holds up to 64 poster colors, each entry counting as one.
     */
    private final LruCache<String, Integer> colors = new LruCache<>(64);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler worker;

    public interface CallBack {
        void onSuccess(Object drawable);

        void onFail();
    }

    public static BackgroundManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("background-manager");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
    }

    public GradientDrawable createGradient(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Multiplies brightness by 0.6 while keeping hue, saturation and alpha: a color at value
        // 1.0 ends at 0.6.
        hsv[2] *= 0.6f;
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, Color.HSVToColor(Color.alpha(color), hsv)});
    }

    public void createBackground(final String key, final Bitmap poster, final CallBack callBack) {
        // start does nothing once the worker exists, so calling it on every request makes sure
        // there is a worker before posting to it.
        start();
        worker.post(new Runnable() {
            @Override
            public void run() {
                Integer color = key == null ? null : colors.get(key);
                // onFail follows only when nothing is cached and the poster is null or recycled; a
                // null key skips both the look-up and the caching.
                if (color == null && poster != null && !poster.isRecycled()) {
                    color = averageColor(poster);
                    if (key != null) {
                        colors.put(key, color);
                    }
                }
                final Integer result = color;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (result == null) {
                            callBack.onFail();
                        } else {
                            callBack.onSuccess(createGradient(result));
                        }
                    }
                });
            }
        });
    }

    static int averageColor(Bitmap bitmap) {
        // Filtered scaling to 16x16 blends the poster first, so 256 pixel reads stand for the
        // whole image; alpha is dropped and the result is opaque.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, SAMPLE, SAMPLE, true);
        long r = 0, g = 0, b = 0;
        int n = SAMPLE * SAMPLE;
        for (int y = 0; y < SAMPLE; y++) {
            for (int x = 0; x < SAMPLE; x++) {
                int p = small.getPixel(x, y);
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
            }
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
