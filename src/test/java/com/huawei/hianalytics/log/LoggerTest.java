/*
 * Checks that Logger drops messages sent before init and those below the minimum level given to
 * init. The one remaining message is written under a fixed log tag.
 */
package com.huawei.hianalytics.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsOnlyAfterInitAndFromMinLevel() {
        Logger logger = new Logger();
        logger.log(LogLevel.ERROR, "mod", "before init");
        logger.init(RuntimeEnvironment.getApplication(), LogLevel.WARN, "tag");
        logger.log(LogLevel.INFO, "mod", "too low");
        logger.log(LogLevel.WARN, "mod", "hello");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HiAnalytics");
        // Only the WARN message is kept: ERROR came before init and INFO is below WARN.
        assertEquals(1, logs.size());
        // The text holds the level letter, the init tag and the module as W/tag/mod, and ends with
        // a closing bracket and the message.
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains(" W/tag/mod "));
        assertTrue(logs.get(0).msg.endsWith("] hello"));
    }
}
