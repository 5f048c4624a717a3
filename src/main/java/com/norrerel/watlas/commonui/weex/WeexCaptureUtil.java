package com.norrerel.watlas.commonui.weex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

/**
 * Draws a weex page's view into a bitmap.
 */
public class WeexCaptureUtil {
    public interface ICaptureCallback {
        void onViewCaptured(Bitmap bitmap);
    }

    /** The callback gets null when the page has no laid-out view. */
    public static void capture(WXSDKInstance instance, ICaptureCallback callback) {
        View view = instance == null ? null : instance.getRootView();
        Bitmap bitmap = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        callback.onViewCaptured(bitmap);
    }
}
