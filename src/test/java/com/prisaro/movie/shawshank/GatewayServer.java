package com.prisaro.movie.shawshank;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test gateway on 127.0.0.1: answers POST /gw/{api}/{version} with the body set for the api (200),
 * records the last request body and the call count per api, and points the ticket.gateway setting
 * at itself.
 */
public class GatewayServer {
    /**
     * Answer bodies keyed by api; an api with no entry gets a FAIL_SYS_SERVICE_NOT_EXIST body.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Per-api HTTP status; an api with no entry is answered with 200.
     */
    public final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Last x-sid header per api; a request without the header leaves any earlier entry in place.
     */
    public final Map<String, String> sids = new ConcurrentHashMap<>();
    /**
     * The handler runs on the server's thread while tests read these maps, hence the concurrent
     * maps and atomic counters.
     */
    public final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    private final HttpServer server;

    public GatewayServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the gateway setting is
        // written.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw/", exchange -> {
            // A path such as "/gw/test.film.get/1.0" splits into "", "gw", "test.film.get", "1.0",
            // so index 2 is the api name.
            String api = exchange.getRequestURI().getPath().split("/")[2];
            bodies.put(api, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String sid = exchange.getRequestHeaders().getFirst("x-sid");
            if (sid != null) {
                sids.put(api, sid);
            }
            calls.computeIfAbsent(api, k -> new AtomicInteger()).incrementAndGet();
            byte[] out = answers.getOrDefault(api, "{\"ret\":[\"FAIL_SYS_SERVICE_NOT_EXIST::no api\"]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            // The body length is sent as a fixed content length before the body is written.
            exchange.sendResponseHeaders(statuses.getOrDefault(api, 200), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set only after start, once the bound port is known, so clients built afterwards reach
        // this server.
        System.setProperty("ticket.gateway", "http://127.0.0.1:" + server.getAddress().getPort());
        // A timestamp api is answered from the start with the current time in milliseconds.
        answers.put("ykse.common.getTimestamp",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":" + System.currentTimeMillis() + "}}");
    }

    /**
     * Returns 0 for an api that was never called.
     */
    public int calls(String api) {
        AtomicInteger n = calls.get(api);
        return n == null ? 0 : n.get();
    }

    public void stop() {
        // Stops with no grace delay and clears the gateway setting, so a later test cannot reach a
        // stopped server.
        server.stop(0);
        System.clearProperty("ticket.gateway");
    }
}
