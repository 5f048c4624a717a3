package com.ali.evaluator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceEvaluatorTest {

    @Test
    public void scoreSetsTheLevelByThreshold() {
        DeviceEvaluator evaluator = DeviceEvaluator.getInstance();
        evaluator.initWithoutHandler(RuntimeEnvironment.getApplication());

        evaluator.setLevel(95);
        assertEquals(0, evaluator.getScore().level);
        evaluator.setLevel(70);
        assertEquals(1, evaluator.getScore().level);
        evaluator.setLevel(69);
        assertEquals(2, evaluator.getScore().level);
        assertEquals(69, evaluator.getScore().score);
        // the device figures are read once the evaluator has a context
        assertEquals(Runtime.getRuntime().availableProcessors(), evaluator.getDeviceInfo().cores);
    }
}
