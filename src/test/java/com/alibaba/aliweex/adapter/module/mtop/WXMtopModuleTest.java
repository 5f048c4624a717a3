/*
 * Runs a loopback HTTP server as the gateway and points WXMtopModule at it through the
 * ticket.gateway system property. Each request should reach /gw/ followed by api and version, with
 * the data object as the body. A reply whose ret is SUCCESS goes to the success callback, and a
 * failure code goes to the failure callback. Both callbacks write into one queue with a tag, so
 * the test can tell which one fired.
 */
package com.alibaba.aliweex.adapter.module.mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WXMtopModuleTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps the gateway address from leaking into later tests in the
        // same JVM.
        System.clearProperty("ticket.gateway");
    }

    /**
     * Adds the tag, a colon and the data's JSON text, so a success reads ok:{...}. The keep-alive
     * variant records the same way, and data must be a fastjson JSONObject or the cast throws.
     */
    private static JSCallback into(final BlockingQueue<String> answers, final String tag) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(tag + ":" + ((JSONObject) data).toJSONString());
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    @Test
    public void requestGoesToTheGatewayAndAnswersTheMatchingCallback() throws Exception {
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 lets the OS pick a free port, and getAddress reads the real port back when the
        // gateway URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // Records the path and body together; the first request should give
            // /gw/mtop.film.list/1.0 {"cityId":310100}.
            bodies.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            // Only paths containing film.list get the success reply, so the later
            // mtop.film.missing request gets FAIL_BIZ_NO_API.
            boolean ok = exchange.getRequestURI().getPath().contains("film.list");
            byte[] reply = (ok ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"films\":[\"Alpha\"]}}"
                    : "{\"ret\":[\"FAIL_BIZ_NO_API::no such api\"],\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            // The length header uses the byte count of the UTF-8 reply, not the string length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("ticket.gateway", "http://127.0.0.1:" + server.getAddress().getPort());

        WXMtopModule module = new WXMtopModule();
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication(), "page-1");
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
        JSONObject param = new JSONObject();
        param.put("api", "mtop.film.list");
        param.put("v", "1.0");
        JSONObject data = new JSONObject();
        data.put("cityId", 310100);
        param.put("data", data);

        module.request(param, into(answers, "ok"), into(answers, "fail"));
        // Polling with a timeout makes a callback that never fires fail the test instead of
        // blocking it.
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertEquals("/gw/mtop.film.list/1.0 {\"cityId\":310100}", bodies.poll(1, TimeUnit.SECONDS));
        assertTrue(answer, answer.startsWith("ok:"));
        assertTrue(answer, answer.contains("\"films\":[\"Alpha\"]"));
        // The success answer should carry HY_SUCCESS along with the gateway's films data.
        assertTrue(answer, answer.contains("HY_SUCCESS"));

        // Reuses the same param with only api changed, so version and data stay as before.
        param.put("api", "mtop.film.missing");
        module.request(param, into(answers, "ok"), into(answers, "fail"));
        answer = answers.poll(10, TimeUnit.SECONDS);
        assertTrue(answer, answer.startsWith("fail:"));
        assertTrue(answer, answer.contains("FAIL_BIZ_NO_API"));
    }
}
