/*
 * Drives one activity through create, start, resume, pause and a second resume with explicit
 * timestamps. It then reads that activity's processor from the lifecycle's private
 * pageLoadLifeCycles map by reflection and checks the load time it measured.
 */
package com.taobao.monitor.impl.processor.pageload;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PageModelLifecycleTest {

    @Test
    public void loadTimeRunsFromCreateToFirstResume() {
        PageModelLifecycle lifecycle = new PageModelLifecycle();
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        lifecycle.onActivityCreated(activity, null, 100L);
        lifecycle.onActivityStarted(activity, 180L);
        lifecycle.onActivityResumed(activity, 250L);
        lifecycle.onActivityPaused(activity, 900L);
        lifecycle.onActivityResumed(activity, 1000L);

        Map<Activity, PageModelLifecycle.IPageLoadLifeCycle> processors =
                ReflectionHelpers.getField(lifecycle, "pageLoadLifeCycles");
        // 150 is the first resume at 250 minus the create at 100. The start at 180 does not count,
        // and the second resume at 1000 leaves the first measurement in place.
        assertEquals(150L, ((PageLoadProcessor) processors.get(activity)).getLoadTime());
    }
}
