/*
 * Part of the stand-in for the app's gateway backend: one request's data params and session.
 */
package com.quanonix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Call {
    final Store store;
    final JsonObject params;
    /** The signed-in account of the request's session, or null. */
    final String accountId;
    final String sid;

    Call(Store store, JsonObject params, String accountId, String sid) {
        this.store = store;
        this.params = params;
        this.accountId = accountId;
        this.sid = sid;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An optional param; empty text counts as absent. */
    String opt(String name) {
        String value = text(params, name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A param that must be present. */
    String req(String name) {
        String value = opt(name);
        if (value == null) {
            throw new Backend.BizException(Backend.ERR_PARAM, "缺少参数 " + name);
        }
        return value;
    }

    int num(String name, int fallback) {
        String value = opt(name);
        if (value == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Backend.BizException(Backend.ERR_PARAM, "参数 " + name + " 不是数字");
        }
    }

    /** A whole amount in cents that must be present and positive. */
    long amount(String name) {
        String value = req(name);
        long cents;
        try {
            cents = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Backend.BizException(Backend.ERR_PARAM, "参数 " + name + " 不是金额");
        }
        if (cents <= 0) {
            throw new Backend.BizException(Backend.ERR_PARAM, "参数 " + name + " 必须大于0");
        }
        return cents;
    }

    boolean flag(String name) {
        String value = opt(name);
        return "true".equalsIgnoreCase(value) || "1".equals(value) || "Y".equalsIgnoreCase(value);
    }

    /** The signed-in account; a request without one is answered with session expired. */
    JsonObject account() {
        if (accountId == null) {
            throw new Backend.SessionException();
        }
        return store.find("accounts", "accountId", accountId);
    }
}
