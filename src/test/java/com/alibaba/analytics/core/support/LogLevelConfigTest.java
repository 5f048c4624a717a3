/*
 * Checks that LogLevelConfig reads per-module levels from the loglevel system config and falls
 * back to 3 otherwise.
 */
package com.alibaba.analytics.core.support;

import static org.junit.Assert.assertEquals;

import com.alibaba.analytics.core.config.SystemConfigMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogLevelConfigTest {

    @Test
    public void levelsFollowTheLogLevelSystemConfig() {
        LogLevelConfig config = LogLevelConfig.getInstance();
        assertEquals("3", config.getLogLevel("ut"));

        SystemConfigMgr.getInstance().update("loglevel", "{\"ut\":\"5\",\"mtl\":\"\"}");
        assertEquals("5", config.getLogLevel("ut"));
        // An empty value for mtl gives the default 3.
        assertEquals("3", config.getLogLevel("mtl"));

        // An unparseable config sends ut back to the default 3 rather than keeping the previous 5.
        SystemConfigMgr.getInstance().update("loglevel", "not json");
        assertEquals("3", config.getLogLevel("ut"));
    }
}
