/*
 * Checks how DeviceEvaluator turns a set score into a level and reads device info. The shadow
 * ActivityManager reports a GL ES version of 0x30001, and the test expects deviceId "3.1",
 * modelLevel 1 and the core count from the runtime.
 */
package com.ali.evaluator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceEvaluatorTest {

    @Test
    public void scoreSetsTheLevelByThreshold() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30001;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        DeviceEvaluator evaluator = DeviceEvaluator.getInstance();
        evaluator.initWithoutHandler(app);

        // The three calls show the thresholds: 95 gives level 0, 70 still gives level 1 and 69
        // drops to level 2, so 70 is the lowest score in level 1.
        evaluator.setLevel(95);
        assertEquals(0, evaluator.getScore().level);
        evaluator.setLevel(70);
        assertEquals(1, evaluator.getScore().level);
        evaluator.setLevel(69);
        assertEquals(2, evaluator.getScore().level);
        // The raw score is kept as set, 69, beside the level derived from it.
        assertEquals(69, evaluator.getScore().score);
        // GL ES 3.1 is level 7, which falls in the middle model band
        assertEquals("3.1", evaluator.getDeviceInfo().deviceId);
        assertEquals(1, evaluator.getDeviceInfo().modelLevel);
        assertEquals(Runtime.getRuntime().availableProcessors(), evaluator.getDeviceInfo().cores);
    }
}
