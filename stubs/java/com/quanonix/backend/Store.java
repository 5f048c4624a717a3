/*
 * Part of the stand-in for the app's gateway backend: the data of data.json, the state that
 * requests change, and the lookups the APIs share.
 */
package com.quanonix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Store {
    final JsonObject data;
    /** sid -> accountId */
    final Map<String, String> sessions = new HashMap<>();
    /** lockOrderId -> lock */
    final Map<String, SeatLock> locks = new LinkedHashMap<>();
    /** scheduleId -> seat ids bought */
    final Map<String, List<String>> sold = new HashMap<>();
    /** orderId -> order (OrderMo shaped, plus internal fields starting with _) */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** mobile -> SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    private final long dayZero;
    private int sequence = 1000;

    static class SeatLock {
        String lockOrderId;
        String scheduleId;
        List<String> seatIds;
        String accountId;
        long expireAt;
    }

    Store(JsonObject data) {
        this.data = data;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        dayZero = c.getTimeInMillis();
    }

    JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(list)) {
            if (value.equals(Call.text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject need(String list, String key, String value) {
        JsonObject o = find(list, key, value);
        if (o == null) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, key + " " + value + " 不存在");
        }
        return o;
    }

    List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value == null || value.equals(Call.text(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject setting() {
        return data.getAsJsonObject("settings");
    }

    String accountOfSession(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    /** A new id, never one that the data or an earlier order already holds. */
    String newId(String prefix) {
        String id;
        do {
            id = prefix + (++sequence);
        } while (data.toString().contains("\"" + id + "\"") || orders.containsKey(id) || locks.containsKey(id));
        return id;
    }

    String newSession(String accountId) {
        String sid = "SID" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, accountId);
        return sid;
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** Midnight of today plus days, in ms. */
    long day(int days) {
        return dayZero + days * 24L * 3600 * 1000;
    }

    String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis);
    }

    /** Start of a show: its day offset from today and its time of day. */
    long showTime(JsonObject schedule) {
        String[] hm = Call.text(schedule, "time").split(":");
        return day(schedule.get("day").getAsInt()) + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60 * 1000;
    }

    /** Drops the seat locks whose time is up, so their seats are free again. */
    void expireLocks() {
        long now = now();
        locks.values().removeIf(lock -> lock.expireAt <= now);
    }

    boolean seatTaken(String scheduleId, String seatId) {
        expireLocks();
        List<String> bought = sold.get(scheduleId);
        if (bought != null && bought.contains(seatId)) {
            return true;
        }
        for (SeatLock lock : locks.values()) {
            if (lock.scheduleId.equals(scheduleId) && lock.seatIds.contains(seatId)) {
                return true;
            }
        }
        return false;
    }

    static String cents(long cents) {
        return Long.toString(cents);
    }
}
