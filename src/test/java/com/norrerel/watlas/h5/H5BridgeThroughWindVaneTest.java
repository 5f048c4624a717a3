/*
 * Registers StorageJsBridge under the name "YZCommon" and opens WindvaneActivity on a local page
 * URL. The test then digs the WVWebView out of the browser layout and checks that the page was
 * loaded. It also checks that bridge calls answer through evaluated JavaScript, with onSuccess or
 * onFailure carrying the call's token. Registration happens before the activity is built, so the
 * bridge name is known when the page's calls arrive.
 */
package com.norrerel.watlas.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.taobao.windvane.webview.WVWebView;

import org.robolectric.RuntimeEnvironment;

import com.norrerel.watlas.R;
import com.norrerel.watlas.WatlasTesting;
import com.norrerel.watlas.commonui.webview.single.WindvaneActivity;
import com.norrerel.watlas.h5.bridge.StorageJsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class H5BridgeThroughWindVaneTest {

    private WindvaneActivity activity;
    private WVWebView webView;

    @Before
    public void setUp() throws Exception {
        WatlasTesting.start(RuntimeEnvironment.getApplication());
        // The key is the prefix of the "YZCommon.method" names used in the calls below; the value
        // is the class that serves them.
        Map extensions = new HashMap<>();
        extensions.put("YZCommon", StorageJsBridge.class);
        H5PluginRegistry.register(extensions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WindvaneActivity.class);
        intent.putExtra("url", "http://127.0.0.1:8780/h5/cinema.html");
        activity = Robolectric.buildActivity(WindvaneActivity.class, intent).setup().get();
        // The web view may sit several layers deep, so it is found by a recursive search rather
        // than a direct id lookup.
        webView = findWebView((android.view.ViewGroup) activity.findViewById(R.id.browser_fragment_layout));
    }

    @Test
    public void pageIsLoadedInTheWebView() {
        assertEquals("http://127.0.0.1:8780/h5/cinema.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeCallReachesTheRegisteredBridgeAndItsCallback() {
        // The third argument "t1" is the callback token; success shows up as an evaluated
        // onSuccess("t1" script.
        webView.getJsBridge().call("YZCommon.setLocalCache", "{\"bizName\":\"cinema\",\"key\":\"city\",\"value\":\"Suzhou\"}", "t1");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onSuccess(\"t1\""));

        // Reads back the value just stored under the same bizName and key, so the answer must
        // carry both the token "t2" and the stored city.
        webView.getJsBridge().call("YZCommon.getLocalCache", "{\"bizName\":\"cinema\",\"key\":\"city\"}", "t2");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("onSuccess(\"t2\"") && answer.contains("Suzhou"));

        // A bridge name that was never registered must end in onFailure with its own token "t3".
        webView.getJsBridge().call("NoSuchBridge.run", "{}", "t3");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onFailure(\"t3\""));
    }

    /**
     * Depth-first search in child order that returns the first WVWebView found, or null if the
     * tree has none, in which case every test would fail on a null webView.
     */
    private static WVWebView findWebView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WVWebView) {
                return (WVWebView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                WVWebView found = findWebView((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
