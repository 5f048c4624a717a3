/*
 * Writes a small 8×8 PNG into the app cache directory and asks PhenixDrawableLoader to load it by
 * path into a StaticTarget with an 8×8 strategy. It then pumps the main looper until the target is
 * called. It passes only if a drawable arrives and the reset flag is true.
 */
package com.alibaba.aliweex.adapter.loader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.taobao.phenix.intf.c;
import com.taobao.weex.adapter.DrawableStrategy;
import com.taobao.weex.adapter.IDrawableLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhenixDrawableLoaderTest {

    @Test
    public void loadedImageIsHandedToTheStaticTargetResettingBounds() throws Exception {
        c.do__2().do__9(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One-element arrays let the anonymous target store results the test can read, because
        // captured locals must be effectively final.
        final Drawable[] received = {null};
        final boolean[] resetBounds = {false};
        DrawableStrategy strategy = new DrawableStrategy();
        strategy.width = 8;
        strategy.height = 8;

        new PhenixDrawableLoader().setDrawable(file.getPath(), new IDrawableLoader.StaticTarget() {
            @Override
            public void setDrawable(Drawable drawable, boolean reset) {
                received[0] = drawable;
                resetBounds[0] = reset;
            }
        }, strategy);
        // Each pass runs queued main-looper tasks, then sleeps 20 ms. After 100 passes it gives
        // up, so a target that is never called fails the assertion instead of hanging.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(received[0]);
        assertTrue(resetBounds[0]);
    }
}
