package com.taobao.uikit.extend.feature.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.features.ImageLoadFeature;
import com.taobao.uikit.feature.view.TImageView;

/**
 * Image view that loads its image from a url through an ImageLoadFeature.
 */
public class TUrlImageView extends TImageView {

    /** Rewrites the url about to be loaded, given the view's size. */
    public interface FinalUrlInspector {
        String inspectFinalUrl(String url, int width, int height);
    }

    private static boolean autoSizeSkippedGlobally;
    private static FinalUrlInspector globalFinalUrlInspector;
    private static Application registeredApplication;

    public TUrlImageView(Context context) {
        super(context);
        addFeature(new ImageLoadFeature());
    }

    public TUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageLoadFeature feature = new ImageLoadFeature();
        feature.constructor(context, attrs, 0);
        addFeature(feature);
    }

    public static boolean isAutoSizeSkippedGlobally() {
        return autoSizeSkippedGlobally;
    }

    public static FinalUrlInspector getGlobalFinalUrlInspector() {
        return globalFinalUrlInspector;
    }

    /** Keeps the application whose image views load through the loader; registering twice is one. */
    public static synchronized void registerActivityCallback(Application application) {
        registeredApplication = application;
    }

    public boolean isDrawableSameWith(Drawable drawable) {
        return getDrawable() == drawable;
    }

    public boolean isViewBitmapDifferentWith(Bitmap bitmap) {
        Drawable current = getDrawable();
        return current instanceof BitmapDrawable && ((BitmapDrawable) current).getBitmap() != bitmap;
    }
}
