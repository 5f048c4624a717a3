/*
 * Checks when AliWXImageView releases its g objects. With allow_active_release reading "true",
 * replacing the image releases the old one at once and destroy releases the current one. With
 * "false", destroy leaves the current one unreleased.
 */
package com.alibaba.aliweex.adapter.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.alibaba.aliweex.AliWeexManager;
import com.alibaba.aliweex.IConfigAdapter;
import com.taobao.phenix.cache.memory.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliWXImageViewTest {

    /**
     * Re-inits the shared AliWeexManager with a config adapter that answers only
     * allow_active_release in the android_aliweex_image_release group and returns the default for
     * any other key, so the two halves of the test differ only in that flag.
     */
    private static void configure(final String allowRelease) {
        Application app = RuntimeEnvironment.getApplication();
        AliWeexManager.getInstance().init(app, new AliWeexManager.AdapterSet.AdapterBuilder()
                .setConfigAdapter(new IConfigAdapter() {
                    @Override
                    public Map<String, String> getConfigs(String group) {
                        return null;
                    }

                    @Override
                    public String getConfig(String group, String key, String defaultValue) {
                        return "android_aliweex_image_release".equals(group) && "allow_active_release".equals(key)
                                ? allowRelease : defaultValue;
                    }
                }).build());
    }

    private static g drawable() {
        // A 2×2 bitmap is enough, since only the released flag is checked.
        return new g(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void destroyReleasesTheImageOnlyWhenTheConfigAllowsIt() {
        configure("true");
        AliWXImageView view = new AliWXImageView(RuntimeEnvironment.getApplication());
        g first = drawable();
        g second = drawable();
        view.setImageDrawable(first);
        // Setting second replaces first, and first is released at that point, before any destroy.
        view.setImageDrawable(second);
        assertTrue(first.isReleased());
        // With the flag at "true", destroy releases the image that is still shown.
        view.destroy();
        assertTrue(second.isReleased());

        // A new view is built after re-configuring, so nothing from the first half carries over.
        configure("false");
        AliWXImageView kept = new AliWXImageView(RuntimeEnvironment.getApplication());
        g third = drawable();
        kept.setImageDrawable(third);
        kept.destroy();
        // With the flag at "false", destroy leaves the shown image unreleased.
        assertFalse(third.isReleased());
    }
}
