/*
 * Stands in for the app's gateway backend (the server that answers the API names of the biz
 * requests), which cannot be had. A small HTTP server on 127.0.0.1 answering the wire contract of
 * the gateway client stand-in: POST /gw/{api}/{version} with the request's data params as a JSON
 * object, answered with {"api","v","ret":["CODE::msg"],"data":{"bizCode","bizAlertMsg","bizValue"}}.
 * Its data (cities, films, cinemas, halls, shows, goods, coupons, cards, accounts ...) come from
 * stubs/backend/data.json; the state that requests change (seat locks, orders, balances, points)
 * lives in memory for the life of the server.
 */
package com.quanonix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** The setting that points the app's gateway client at a server. */
    public static final String GATEWAY_PROPERTY = "ticket.gateway";
    /** The data file, relative to the project root unless absolute. */
    public static final String DATA_PROPERTY = "ticket.backend.data";
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    /** Business error codes that the answers carry in bizCode. */
    public static final int ERR_PARAM = 4001;
    public static final int ERR_NOT_FOUND = 4004;
    public static final int ERR_STATE = 4009;
    public static final int ERR_SEAT_TAKEN = 4100;
    public static final int ERR_BALANCE = 4200;
    public static final int ERR_PASSWORD = 4300;
    public static final int ERR_POINTS = 4400;

    interface Api {
        JsonElement call(Call call);
    }

    static class BizException extends RuntimeException {
        final int code;

        BizException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class SessionException extends RuntimeException {
    }

    private final HttpServer server;
    private final java.util.concurrent.ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private final Gson gson = new Gson();

    private Backend(int port, File dataFile) throws IOException {
        store = new Store(JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        new CatalogApis(store).register(apis);
        new OrderApis(store).register(apis);
        new CardApis(store).register(apis);
        new AccountApis(store).register(apis);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gw/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free one) with the data file named by the
     * ticket.backend.data setting, and points the app's gateway setting at it.
     */
    public static Backend start(int port) throws IOException {
        return start(port, new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
    }

    public static Backend start(int port, File dataFile) throws IOException {
        Backend backend = new Backend(port, dataFile);
        System.setProperty(GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String api = parts.length > 2 ? parts[2] : "";
        String version = parts.length > 3 ? parts[3] : "";
        JsonObject answer = new JsonObject();
        answer.addProperty("api", api);
        answer.addProperty("v", version);
        String ret;
        JsonObject data = new JsonObject();
        try {
            JsonObject params = readBody(exchange.getRequestBody());
            String sid = exchange.getRequestHeaders().getFirst("x-sid");
            if (sid == null || sid.isEmpty()) {
                sid = Call.text(params, "larkSid");
            }
            Api handler = apis.get(api);
            if ("ykse.common.getTimestamp".equals(api)) {
                data.addProperty("t", System.currentTimeMillis());
                ret = "SUCCESS::调用成功";
            } else if (handler == null) {
                ret = "FAIL_SYS_SERVICE_NOT_EXIST::API不存在";
            } else {
                Call call = new Call(store, params, store.accountOfSession(sid), sid);
                if (call.flag("NEED_LOGIN") && call.accountId == null) {
                    throw new SessionException();
                }
                JsonElement value;
                synchronized (store) {
                    value = handler.call(call);
                }
                data.addProperty("bizCode", 0);
                data.addProperty("bizAlertMsg", "");
                data.add("bizValue", value == null ? JsonNull.INSTANCE : value);
                ret = "SUCCESS::调用成功";
            }
        } catch (SessionException e) {
            ret = "FAIL_SYS_SESSION_EXPIRED::请重新登录";
        } catch (BizException e) {
            data.addProperty("bizCode", e.code);
            data.addProperty("bizAlertMsg", e.getMessage());
            ret = "SUCCESS::调用成功";
        } catch (RuntimeException e) {
            ret = "FAIL_SYS_INTERNAL_ERROR::" + e;
        }
        com.google.gson.JsonArray retArray = new com.google.gson.JsonArray();
        retArray.add(ret);
        answer.add("ret", retArray);
        answer.add("data", data);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * What a payment platform tells the backend when an order has been paid there. The payment SDKs'
     * stand-ins answer unpaid, so only a test calls this. The order's effects follow: seats sold,
     * balance charged, card made or level raised. Returns false for an unknown or settled order.
     */
    boolean confirmPayment(String orderId) {
        synchronized (store) {
            JsonObject order = orderId == null ? null : store.orders.get(orderId);
            if (order == null || !"UNPAID".equals(Call.text(order, "orderStatus"))) {
                return false;
            }
            String type = Call.text(order, "orderType");
            if ("CARD".equals(type)) {
                new CardApis(store).cardOrderPaid(order);
            } else if ("LEVEL".equals(type)) {
                order.addProperty("orderStatus", "PAID");
                JsonObject account = store.need("accounts", "accountId", Call.text(order, "_accountId"));
                account.add("levelId", order.getAsJsonObject("levelInfo").get("levelId"));
                account.add("levelCode", order.getAsJsonObject("levelInfo").get("levelCode"));
            } else {
                new OrderApis(store).paid(order);
            }
            return true;
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String body = buffer.toString("UTF-8").trim();
        if (body.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}
