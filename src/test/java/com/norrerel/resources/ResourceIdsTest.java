/*
 * Looks up each id held as a number in ResourceIds and TestResources and checks that the resource
 * entry name matches the constant's name. If the build renumbers a resource, this fails.
 */
package com.norrerel.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.ali.testres.TestResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the code writes as numbers name the resources that the build made. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void hardCodedIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(ResourceIds.StringIds.app_name));
        assertEquals("shape_bg_toast", res.getResourceEntryName(ResourceIds.DrawableIds.shape_bg_toast));
        assertEquals("movie_toast", res.getResourceEntryName(ResourceIds.LayoutIds.movie_toast));
        assertEquals("tbrest_test", res.getResourceEntryName(TestResources.Integers.tbrest_test));
        // For alihacore_test the value itself is checked as well and must be 3.
        assertEquals(3, res.getInteger(TestResources.Integers.alihacore_test));
    }
}
