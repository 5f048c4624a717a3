/*
 * Registers two modules by name through WeexBootstrap and calls their methods through
 * WXSDKEngine.callModuleMethod on a WXSDKInstance, the way a page would. One shared JSCallback
 * appends every answer to answers, so each test reads results by call order. The storage tests
 * check plain and API cache round trips. The navigator tests check the started intent and that a
 * result reaches only the request that asked for it.
 */
package com.norrerel.watlas.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.norrerel.watlas.WatlasTesting;
import com.norrerel.watlas.commonui.webview.single.WindvaneActivity;
import com.norrerel.watlas.lib.cache.CacheManager;
import com.norrerel.watlas.weex.base.WeexModuleEntry;
import com.norrerel.watlas.weex.model.WeexResultModel;
import com.norrerel.watlas.weex.module.impl.NavigatorAWXModule;
import com.norrerel.watlas.weex.module.impl.StorageAWXModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeexModulesThroughEngineTest {

    /**
     * Filled in call order; both invoke and invokeAndKeepAlive append here, so the tests work
     * whichever one a module uses.
     */
    private final List<Object> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };
    private Application app;
    private WXSDKInstance page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WatlasTesting.start(app);
        // The names given here are exactly the ones later passed to callModuleMethod.
        WeexBootstrap.registerAll(null, Arrays.asList(
                new WeexModuleEntry("moviepro-module-cache", StorageAWXModule.class),
                new WeexModuleEntry("moviepro-module-navigator", NavigatorAWXModule.class)));
        // Built on the application context; the result test swaps in a page built on a real
        // Activity.
        page = new WXSDKInstance(app);
    }

    @Test
    public void storageModuleKeepsWhatThePageSets() throws Exception {
        // setLocalCache takes no callback, so answers[0] is the plain value from the first
        // getLocalCache and answers[1] is the error model for the empty key.
        WXSDKEngine.callModuleMethod(page, "moviepro-module-cache", "setLocalCache", "cinema", "city", "Hangzhou");
        WXSDKEngine.callModuleMethod(page, "moviepro-module-cache", "getLocalCache", "cinema", "city", callback);
        WXSDKEngine.callModuleMethod(page, "moviepro-module-cache", "getLocalCache", "cinema", "", callback);

        assertEquals("Hangzhou", answers.get(0));
        assertEquals("error", ((WeexResultModel) answers.get(1)).result);
    }

    @Test
    public void storageModuleAnswersAnApiCacheWriteWithAResult() throws Exception {
        CacheManager.init(app); // as WatlasBuilder does
        // Arguments are bizName, key, data "[1,2]" and an options JSON with a 60000 ms expireTime;
        // answers[0] is the write result and answers[1] the read.
        WXSDKEngine.callModuleMethod(page, "moviepro-module-cache", "setApiCache", "cinema", "films", "[1,2]", "{\"expireTime\":60000}", callback);
        WXSDKEngine.callModuleMethod(page, "moviepro-module-cache", "getApiCache", "cinema", "films", callback);

        assertEquals("success", ((WeexResultModel) answers.get(0)).result);
        assertEquals("[1,2]", ((WeexResultModel) answers.get(1)).data);
    }

    @Test
    public void navigatorPushOpensTheActivityThatTheSchemeMaps() throws Exception {
        // The page here sits on the application, so the started intent is read from the
        // application's shadow; the URL must reach WindvaneActivity under the "url" extra.
        WXSDKEngine.callModuleMethod(page, "moviepro-module-navigator", "navigateTo", "https://m.example.com/film?id=7");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WindvaneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example.com/film?id=7", started.getStringExtra("url"));
    }

    @Test
    public void navigatorResultReachesThePageThatAskedForIt() throws Exception {
        // A real Activity host lets the module start an activity for result, and its shadow
        // records the request code to answer with.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WXSDKInstance(host);
        WXSDKEngine.callModuleMethod(page, "moviepro-module-navigator", "navigateForResult",
                "https://m.example.com/seat", null, callback);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();

        // The result JSON travels under this extra key and comes back parsed as a Map whose "seat"
        // is "A1".
        Intent data = new Intent().putExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA", "{\"seat\":\"A1\"}");
        // A wrong request code is ignored, and the second matching result is ignored too, so only
        // one answer arrives.
        page.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, data);
        page.onActivityResult(request.requestCode, Activity.RESULT_OK, data);
        page.onActivityResult(request.requestCode, Activity.RESULT_OK, data);

        assertEquals(1, answers.size());
        WeexResultModel result = (WeexResultModel) answers.get(0);
        assertEquals("success", result.result);
        assertEquals("A1", ((Map<?, ?>) result.data).get("seat"));
    }
}
