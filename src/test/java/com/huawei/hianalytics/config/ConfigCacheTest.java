/*
 * Checks which state ConfigCache.reset clears and which it keeps, and when a CacheEntry counts as
 * valid.
 */
package com.huawei.hianalytics.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hianalytics.v2.cache.CacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    @Test
    public void resetClearsSessionStateButKeepsProperties() {
        ConfigCache cache = new ConfigCache();
        // The assertions check only k1 mapping to v1; the middle argument plays no part in them.
        cache.putProperty("k1", "ignored", "v1");
        HashMap<Object, String> more = new HashMap<>();
        more.put("k2", "v2");
        cache.putAllProperties(more);
        cache.setSessionKey("s");
        cache.setInitialized(true);
        cache.setAppVersion("1.0");

        // After reset, properties and the app version must survive, while the session key becomes
        // "" and the initialized flag becomes false.
        cache.reset();

        assertEquals("v1", cache.getProperties().get("k1"));
        assertEquals("v2", cache.getProperties().get("k2"));
        assertEquals("", cache.getSessionKey());
        assertFalse(cache.isInitialized());
        assertEquals("1.0", cache.getAppVersion());
        // clearProperties is the separate call that empties properties.
        cache.clearProperties();
        assertTrue(cache.getProperties().isEmpty());
    }

    @Test
    public void cacheEntryNeedsKeyAndPositiveTime() {
        // Valid only with a non-empty key and a positive time. The three-argument form with -1
        // last is invalid even though the key and time are fine.
        assertTrue(new CacheEntry("path", 5L).isValid());
        assertFalse(new CacheEntry("", 5L).isValid());
        assertFalse(new CacheEntry("path", 0L).isValid());
        assertFalse(new CacheEntry("path", 5L, -1L).isValid());
    }
}
