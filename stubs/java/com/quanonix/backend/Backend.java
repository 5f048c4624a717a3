/*
 * Stands in for the app's gateway backend (the server that answers the API names of the biz
 * requests), which cannot be had. A small HTTP server on 127.0.0.1 answering the wire contract of
 * the gateway client stand-in: POST /gw/{api}/{version} with the request's data params as a JSON
 * object, answered with {"api","v","ret":["CODE::msg"],"data":{"bizCode","bizAlertMsg","bizValue"}}.
 * Its data (cities, films, cinemas, halls, shows, goods, coupons, cards, accounts ...) come from
 * stubs/backend/data.json; the state that requests change (seat locks, orders, balances, points)
 * lives in memory for the life of the server. It also serves the data's images (a small
 * placeholder each, at addresses on its own port) and stands for the H5 site (a plain page for
 * each path under /h5/).
 */
package com.quanonix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
    /** How the data names the images and pages that this server serves. */
    static final String LOCAL_ADDRESS = "http://127.0.0.1/";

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
        ownAddresses(store.data, "http://127.0.0.1:" + port() + "/");
        server.createContext("/gw/", this::handle);
        server.createContext("/h5/", this::h5Page);
        server.createContext("/", this::image);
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
            if (order == null || !"PAY_WAIT".equals(Call.text(order, "orderStatus"))) {
                return false;
            }
            String type = Call.text(order, "orderType");
            if ("CARD".equals(type)) {
                new CardApis(store).cardOrderPaid(order);
            } else if ("LEVEL_GOODS".equals(type)) {
                order.addProperty("orderStatus", "PAY_SUCCESS");
                JsonObject account = store.need("accounts", "accountId", Call.text(order, "_accountId"));
                account.add("levelId", order.getAsJsonObject("levelInfo").get("levelId"));
                account.add("levelCode", order.getAsJsonObject("levelInfo").get("levelCode"));
            } else {
                new OrderApis(store).paid(order);
            }
            return true;
        }
    }

    /**
     * The data names its images and pages at http://127.0.0.1/... with no port: they are this
     * server's, so they take its address (base, ending in "/").
     */
    private static void ownAddresses(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith(LOCAL_ADDRESS)) {
                    entry.setValue(new com.google.gson.JsonPrimitive(base + value.getAsString().substring(LOCAL_ADDRESS.length())));
                } else {
                    ownAddresses(value, base);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement item = array.get(i);
                if (item.isJsonPrimitive() && item.getAsString().startsWith(LOCAL_ADDRESS)) {
                    array.set(i, new com.google.gson.JsonPrimitive(base + item.getAsString().substring(LOCAL_ADDRESS.length())));
                } else {
                    ownAddresses(item, base);
                }
            }
        }
    }

    /**
     * GET of an image that the data names: a small placeholder, one solid colour per image so
     * that images are told apart. Anything else is not here.
     */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String address = "http://127.0.0.1:" + port() + path;
        byte[] bytes;
        synchronized (store) {
            bytes = path.matches(".*\\.(jpg|jpeg|png|gif|webp)") && store.data.toString().contains("\"" + address + "\"")
                    ? placeholder(path) : null;
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Color colour = java.awt.Color.getHSBColor((path.hashCode() & 0xff) / 256f, 0.45f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The H5 site stands here: each H5 path that the app opens (under the ticket.h5 setting,
     * by default this server's /h5/) is a plain page that names it.
     */
    private void h5Page(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/h5/".length()).replaceAll("^/+", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head>"
                + "<body><h1>" + page + "</h1></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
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
