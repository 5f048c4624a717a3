/*
 * Checks on a worker thread whether the gateway offers a newer app version than the installed one.
 * checkVersion starts a thread that runs fetch, which POSTs appKey, channel and version as JSON
 * and returns the answer's bizValue as an UpdateInfo, or null. Any exception in fetch ends in
 * onError; otherwise decide compares versions through compareVersion and calls needUpdate or
 * alreadyLasted. Every listener call happens on that worker thread, so a listener that touches
 * views must hand off to the main thread itself.
 */
package com.quanonix.ticket.common.update.checkversion;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the gateway for the newest version of the app and compares it with the installed one.
 * Call: POST {ticket.gateway}/gw/ykse.app.checkVersion/1.0 with appKey, channel and version; the
 * answer's data.bizValue is an UpdateInfo. The listener is called on a worker thread.
 */
public class CheckVersionHelper {
    static final String API = "ykse.app.checkVersion";
    private static final String DEFAULT_GATEWAY = "http://127.0.0.1:8780";
    private static final Gson GSON = new Gson();

    public enum UpdateMode {
        FORCE, OPTIONAL
    }

    public interface UpdateListener {
        void needUpdate(UpdateMode mode, UpdateInfo updateInfo);

        void alreadyLasted();

        void onError();
    }

    public static void checkVersion(android.content.Context context, final String appKey, final String channel,
                                    final String version, final UpdateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info;
                try {
                    // A failed connection, a non-200 status, a missing field in the answer or a
                    // failure flag all reach this catch as exceptions.
                    info = fetch(appKey, channel, version);
                } catch (Exception e) {
                    listener.onError();
                    return;
                }
                decide(version, info, listener);
            }
        }, "check-version").start();
    }

    /**
     * A newer offered version means an update, forced when the server says so; anything else
     * means the installed version is the latest.
     */
    static void decide(String currentVersion, UpdateInfo info, UpdateListener listener) {
        // A null answer, an answer without a version or a URL, and an equal or lower version all
        // count as up to date, so needUpdate always gets an info with version and url set.
        if (info == null || info.version == null || info.url == null
                || compareVersion(info.version, currentVersion) <= 0) {
            listener.alreadyLasted();
        } else {
            listener.needUpdate(info.forceUpdate ? UpdateMode.FORCE : UpdateMode.OPTIONAL, info);
        }
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. 4.10.0 > 4.9.1; a missing part counts
     * as 0 and a part's non-digit tail is ignored.
     */
    static int compareVersion(String a, String b) {
        // A null version splits to no parts, so every part reads as 0; "4.9" and "4.9.0" compare
        // equal because the missing third part counts as 0.
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Example: 4.10.0 against 4.9.1 gives 4 = 4, then 10 > 9, so the result is positive
            // without looking at the third parts.
            int c = Integer.compare(part(pa, i), part(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps only the leading digits: "9-beta" becomes "9", and "rc1" becomes the empty string,
        // which is read as 0.
        String digits = parts[i].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static UpdateInfo fetch(String appKey, String channel, String version) throws Exception {
        // The system property ticket.gateway, when set, replaces the default base address.
        String base = System.getProperty("ticket.gateway", DEFAULT_GATEWAY);
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/gw/" + API + "/1.0").openConnection();
        // Ten seconds each to connect and to read, so an unreachable gateway ends in onError
        // rather than a thread that never returns.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        JsonObject body = new JsonObject();
        body.addProperty("appKey", appKey);
        body.addProperty("channel", channel);
        body.addProperty("version", version);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        JsonObject answer = GSON.fromJson(buf.toString("UTF-8"), JsonObject.class);
        // The first entry of ret must start with SUCCESS and data.bizCode must be 0; otherwise the
        // ret text becomes the exception message.
        String ret = answer.getAsJsonArray("ret").get(0).getAsString();
        JsonObject data = answer.getAsJsonObject("data");
        if (!ret.startsWith("SUCCESS") || data == null || data.get("bizCode").getAsInt() != 0) {
            throw new IllegalStateException(ret);
        }
        // A success without an object bizValue yields null, which decide treats as already the
        // latest.
        return data.has("bizValue") && data.get("bizValue").isJsonObject()
                ? GSON.fromJson(data.get("bizValue"), UpdateInfo.class) : null;
    }
}
