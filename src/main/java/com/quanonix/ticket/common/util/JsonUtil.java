package com.quanonix.ticket.common.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON to and from objects, by one shared Gson. Fields that hold Android framework objects (a view
 * model's drawable, say) are no data: they are left out, as the screens' view models are serialised
 * for the H5 pages.
 */
public final class JsonUtil {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass().getName().startsWith("android.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private JsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJsonString(Object value) {
        return toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJsonType(json, type);
    }

    /**
     * The login result as the gateway client keeps it: its JSON form.
     */
    public static String toLoginInfo(Object loginMo) {
        return toJson(loginMo);
    }
}
