/*
 * Checks that the host index changes the store URL host only on its first application, and that
 * enabling the override returns the custom URL instead. Both URLs come from system properties.
 */
package com.huawei.updatesdk.service.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceUrlsTest {

    @Test
    public void hostIndexIsAppliedOnceAndCustomUrlOverrides() {
        System.setProperty("updatesdk.store.url", "http://store.local.test/api");
        System.setProperty("updatesdk.custom.url", "http://127.0.0.1:9/api");
        try {
            ServiceUrls.UrlHolder.applyHostIndex(3);
            // The second call changes nothing: index 3 stays and turns store into store3.
            ServiceUrls.UrlHolder.applyHostIndex(4);
            assertEquals("http://store3.local.test/api", ServiceUrls.UrlHolder.resolveUrl());

            ServiceUrls.UrlHolder.setOverrideEnabled(true);
            assertEquals("http://127.0.0.1:9/api", ServiceUrls.UrlHolder.resolveUrl());
        } finally {
            // Resetting in finally keeps the static flag and the properties from reaching other
            // tests even when an assertion fails.
            ServiceUrls.UrlHolder.setOverrideEnabled(false);
            System.clearProperty("updatesdk.store.url");
            System.clearProperty("updatesdk.custom.url");
        }
    }
}
