/*
 * Replaces openUrl on NavBarAdapter with a recorder and feeds push three inputs: JSON with a url,
 * JSON without one, and text that is not JSON.
 */
package com.alibaba.aliweex.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavBarAdapterTest {

    @Test
    public void pushOpensTheUrlOfItsParams() {
        final List<String> opened = new ArrayList<>();
        // The activity can be null here because the overriding openUrl never uses it.
        NavBarAdapter adapter = new NavBarAdapter((FragmentActivity) null) {
            @Override
            public void openUrl(Activity activity, String url, JSONObject params) {
                opened.add(url + "|" + params.optString("title"));
            }
        };

        assertTrue(adapter.push("{\"url\":\"page://cinema?id=3\",\"title\":\"Cinema\"}"));
        // push returns true for all three inputs, yet the size check shows that only the first
        // reaches openUrl.
        assertTrue(adapter.push("{\"title\":\"none\"}"));
        assertTrue(adapter.push("not json"));

        assertEquals(1, opened.size());
        assertEquals("http://cinema?id=3|Cinema", opened.get(0));
    }
}
