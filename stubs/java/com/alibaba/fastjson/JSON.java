// Stand-in for fastjson's JSON (com.alibaba.fastjson): parsing and writing hand on to Gson.
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class JSON {

    /**
     * fastjson's default combines several parser features; here only UseBigDecimal is set, and
     * parse reads no other bit.
     */
    public static int DEFAULT_PARSER_FEATURE = Feature.UseBigDecimal.mask;

    /**
     * Gson reads and writes fields directly, bypassing the getters and setters fastjson uses; of
     * JSONField only the name is honored.
     */
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(f -> {
        JSONField field = f.getAnnotation(JSONField.class);
        return field != null && field.name().length() > 0 ? field.name() : f.getName();
    }).create();

    public static Object parse(String text) {
        return parse(text, DEFAULT_PARSER_FEATURE);
    }

    public static Object parse(String text, int features) {
        if (text == null) {
            return null;
        }
        // Bad text throws Gson's JsonSyntaxException, not fastjson's JSONException.
        return toValue(JsonParser.parseString(text), (features & Feature.UseBigDecimal.mask) != 0);
    }

    public static JSONObject parseObject(String text) {
        Object parsed = parse(text);
        if (parsed == null || parsed instanceof JSONObject) {
            return (JSONObject) parsed;
        }
        return (JSONObject) toJSON(parsed);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return text == null ? null : GSON.fromJson(text, clazz);
    }

    public static <T> T parseObject(byte[] bytes, Type clazz) {
        return bytes == null ? null : GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            list.add(GSON.fromJson(e, clazz));
        }
        @SuppressWarnings("unchecked") List<T> result = (List<T>) (List<?>) list;
        return result;
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    public static Object toJSON(Object javaObject) {
        if (javaObject == null || javaObject instanceof JSON) {
            return javaObject;
        }
        if (javaObject instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) javaObject).entrySet()) {
                json.put(String.valueOf(e.getKey()), toJSON(e.getValue()));
            }
            return json;
        }
        if (javaObject instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) javaObject) {
                array.add(toJSON(item));
            }
            return array;
        }
        if (javaObject instanceof String || javaObject instanceof Number || javaObject instanceof Boolean
                || javaObject instanceof Character || javaObject instanceof Enum) {
            return javaObject;
        }
        // Beans go through Gson's field tree, so a double field comes back as BigDecimal, where
        // fastjson would keep the Double its getter returns.
        return toValue(GSON.toJsonTree(javaObject), true);
    }

    static Object toValue(JsonElement element, boolean bigDecimal) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                json.put(e.getKey(), toValue(e.getValue(), bigDecimal));
            }
            return json;
        }
        if (element.isJsonArray()) {
            JSONArray array = new JSONArray();
            for (JsonElement e : element.getAsJsonArray()) {
                array.add(toValue(e, bigDecimal));
            }
            return array;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return p.getAsString();
        }
        BigDecimal number = p.getAsBigDecimal();
        String text = p.getAsString();
        if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
            BigInteger integer = number.toBigInteger();
            if (integer.bitLength() < 32) {
                return integer.intValue();
            }
            return integer.bitLength() < 64 ? (Object) integer.longValue() : integer;
        }
        return bigDecimal ? number : (Object) number.doubleValue();
    }
}
