/*
 * Tests ThunderBird's JSON templates, its prefetch cache and its request path. PrefetchCache is a
 * singleton shared across tests. Each request test first calls startAnswering to re-init
 * ThunderBird with a counting network and an inline executor. Answers reach callbacks only once
 * the main looper is idled, which lets a test see how many sends two requests caused.
 */
package com.zenvelix.thunderbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvelix.thunderbird.api.CacheOptions;
import com.zenvelix.thunderbird.api.NetworkAdapter;
import com.zenvelix.thunderbird.api.ThunderBirdCallback;
import com.zenvelix.thunderbird.api.UrlRewriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import mtopsdk.mtop.domain.MtopResponse;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThunderBirdTest {

    @Test
    public void templateFillsParamsThenResolversWithParamsWinning() {
        JsonTemplate template = new JsonTemplate();
        String text = "{\"api\":\"${api}\",\"city\":\"${rcity}\"}";

        // With no resolvers, ${api} is filled from the params, while ${rcity}, having no param,
        // stays as written.
        JSONObject plain = (JSONObject) template.parseTemplate(RuntimeEnvironment.getApplication(), text,
                Collections.singletonMap("api", "film.list"));
        assertEquals("film.list", plain.getString("api"));
        assertEquals("${rcity}", plain.getString("city"));

        // The resolver gets the placeholder name without the ${ }, here rcity, and rewrites it
        // only when it starts with r, giving resolved-rcity; api still comes from the params.
        template.addResolver(new UrlRewriter() {
            @Override
            protected String transform(Context context, String url) {
                return "resolved-" + url;
            }

            @Override
            protected boolean shouldRewrite(Context context, String url) {
                return url.startsWith("r");
            }
        });
        JSONObject resolved = (JSONObject) template.parseTemplate(RuntimeEnvironment.getApplication(), text,
                Collections.singletonMap("api", "film.list"));
        assertEquals("film.list", resolved.getString("api"));
        assertEquals("resolved-rcity", resolved.getString("city"));
    }

    @Test
    public void templateLeavesOtherParsesDecimal() {
        // Only checks that null params are accepted; the result is not read.
        new JsonTemplate().parseTemplate(RuntimeEnvironment.getApplication(), "{\"price\":\"${price}\"}", null);

        // fastjson's default parse gives 0.1 as a BigDecimal, and this must still hold after
        // parseTemplate has run.
        assertEquals(new BigDecimal("0.1"), JSON.parseObject("{\"price\":0.1}").get("price"));
    }

    @Test
    public void cachedAnswerExpiresAfterItsLifetime() throws Exception {
        JSONObject data = new JSONObject();
        // 300 is the lifetime in ms; the 400 ms sleep outlasts it, so the same key then yields
        // null.
        PrefetchCache.getInstance().putCache("expiring", 300, data);

        assertSame(data, PrefetchCache.getInstance().getCachedResponse("expiring"));
        Thread.sleep(400);
        assertNull(PrefetchCache.getInstance().getCachedResponse("expiring"));
    }

    @Test
    public void prefetchedAnswerIsCachedAndDeliveredOnMainThread() {
        final int[] sent = startAnswering(params -> "{\"api\":\"" + params.get("api") + "\"}");
        final List<JSONObject> answers = new ArrayList<>();
        ThunderBirdCallback callback = new ThunderBirdCallback() {
            @Override
            public void onResponse(JSONObject response) {
                answers.add(response);
            }

            @Override
            public void onError(MtopResponse response) {
                answers.add(null);
            }
        };
        CacheOptions options = new CacheOptions.CacheOptionsBuilder().prefetch("api", "data.id")
                .setApi("cinema.detail").putData("id", 7).setCache(true).expires(60000).build();

        // Two identical requests are made, and neither answer arrives before the main looper is
        // idled, even though the executor runs inline.
        ThunderBird.request(options, callback);
        ThunderBird.request(options, callback);
        assertEquals(0, answers.size());
        shadowOf(Looper.getMainLooper()).idle();

        // One send served both requests; the second answer is flagged isPrefetch and still carries
        // the echoed api.
        assertEquals(1, sent[0]);
        assertEquals(2, answers.size());
        assertEquals("cinema.detail", answers.get(1).getString("api"));
        assertTrue(answers.get(1).getBooleanValue("isPrefetch"));
        // The cache key joins the prefetch values, each prefixed by its length and a colon.
        // cinema.detail has 13 characters, giving 13:cinema.detail, then 1:7 for data.id 7. The
        // first answer delivered is that cached object itself.
        assertSame(answers.get(0), PrefetchCache.getInstance().getCachedResponse("13:cinema.detail1:7"));

        // its values join to the same text as the first request's, but it is another request
        ThunderBird.request(new CacheOptions.CacheOptionsBuilder().prefetch("api", "data.id")
                .setApi("cinema.detail7").setCache(true).build(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        // This key starts 14:cinema.detail7 instead of 13:cinema.detail, so the length prefixes
        // keep it from matching and a second send follows.
        assertEquals(2, sent[0]);
        assertEquals("cinema.detail7", answers.get(2).getString("api"));
    }

    @Test
    public void unparsableAnswerStillLetsLaterRequestsFetch() {
        // Every answer body is a lone {, which can't be parsed as JSON.
        final int[] sent = startAnswering(params -> "{");
        final List<MtopResponse> errors = new ArrayList<>();
        ThunderBirdCallback callback = new ThunderBirdCallback() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onError(MtopResponse response) {
                errors.add(response);
            }
        };
        CacheOptions options = new CacheOptions.CacheOptionsBuilder().prefetch("api").setApi("film.soon").build();

        ThunderBird.request(options, callback);
        ThunderBird.request(options, callback);
        shadowOf(Looper.getMainLooper()).idle();

        // Both requests sent and both got onError, so the failed first answer left nothing that
        // kept the second from fetching.
        assertEquals(2, sent[0]);
        assertEquals(2, errors.size());
    }

    /**
     * Starts ThunderBird on the calling thread with a network that answers each request with the
     * given body; the returned cell counts the requests sent.
     */
    private static int[] startAnswering(final Function<Map<String, Object>, String> body) {
        final int[] sent = {0};
        // Each call re-inits ThunderBird, so later requests use this adapter and count into the
        // new cell.
        ThunderBird.init(RuntimeEnvironment.getApplication(), new NetworkAdapter() {
            @Override
            public MtopResponse syncRequest(Context context, Map<String, Object> params) {
                sent[0]++;
                // Every send reports transport success; only the UTF-8 body set below differs
                // between tests.
                MtopResponse response = new MtopResponse(MtopResponse.SUCCESS, "ok");
                response.setBytedata(body.apply(params).getBytes(StandardCharsets.UTF_8));
                return response;
            }
        }, new Executor() {
            @Override
            public void execute(Runnable command) {
                // Runs each submitted task at once on the calling thread.
                command.run();
            }
        });
        return sent;
    }
}
