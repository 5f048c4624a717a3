/*
 * Writes a PNG to the app cache and loads it into an ImageView through ImageLoadFeature, waiting
 * on the main looper for the asynchronous result. It then loads a path that doesn't exist and
 * checks that the view ends with no drawable. The image library is set up with the application
 * before any load.
 */
package com.taobao.uikit.extend.feature.features;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.phenix.intf.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadFeatureTest {

    /**
     * Polls up to 100 times at 20 ms, about two seconds, and idles the main looper on each pass so
     * that results posted there get applied. It stops early once a drawable is set.
     */
    private static void waitFor(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTheUrlIntoTheBoundView() throws Exception {
        c.do__2().do__9(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoadFeature feature = new ImageLoadFeature();
        feature.setHost(view);

        feature.loadUrl(file.getPath());
        waitFor(view);

        assertNotNull(view.getDrawable());
        assertTrue(feature.getCurrentUrl().endsWith("poster.png"));

        // a url that can't be read leaves the view empty
        feature.loadUrl(new File(file.getParent(), "missing.png").getPath());
        // Waits a fixed second rather than polling, because the view still holds the poster
        // drawable until the failed load clears it.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(view.getDrawable());
    }
}
