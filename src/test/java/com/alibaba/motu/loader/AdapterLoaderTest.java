/*
 * Initialises AdapterLoader, then checks that AdapterConfig reports null until OrangeConfig pushes
 * the motu_adapter_config group. After that it must report the config key of each later update.
 */
package com.alibaba.motu.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.motu.crashreportadapter.AdapterConfig;
import com.taobao.orange.OrangeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdapterLoaderTest {

    @Test
    public void loadedControllerServesTheOrangeConfigAndFollowsUpdates() {
        AdapterLoader.getInstance().init(RuntimeEnvironment.getApplication());
        // Before any update the config is null.
        assertNull(AdapterConfig.getInstance().getConfig());

        OrangeConfig.getInstance().updateConfigs("motu_adapter_config", Collections.singletonMap("config", "v1"));
        assertEquals("v1", AdapterConfig.getInstance().getConfig());

        // The second update must replace v1, so the value is read on each call rather than fixed
        // at the first update.
        OrangeConfig.getInstance().updateConfigs("motu_adapter_config", Collections.singletonMap("config", "v2"));
        assertEquals("v2", AdapterConfig.getInstance().getConfig());
    }
}
