// Stand-in for fastjson's JSONObject (com.alibaba.fastjson): a map of JSON values.
package com.alibaba.fastjson;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JSONObject extends JSON implements Map<String, Object>, Serializable {

    /**
     * Keeps keys in insertion order. Fastjson's no-argument JSONObject is backed by a HashMap,
     * whose key order is not insertion order.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    public JSONObject() {
    }

    public JSONObject getJSONObject(String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            return JSON.parseObject((String) value);
        }
        return (JSONObject) toJSON(value);
    }

    public JSONArray getJSONArray(String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            return (JSONArray) JSON.parse((String) value);
        }
        return (JSONArray) toJSON(value);
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Any other value gives false in this stub. Fastjson throws a JSONException for a value it
     * cannot cast to boolean.
     */
    public boolean getBooleanValue(String key) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    @Override public int size() { return map.size(); }
    @Override public boolean isEmpty() { return map.isEmpty(); }
    @Override public boolean containsKey(Object key) { return map.containsKey(key); }
    @Override public boolean containsValue(Object value) { return map.containsValue(value); }
    @Override public Object get(Object key) { return map.get(key); }
    @Override public Object put(String key, Object value) { return map.put(key, value); }
    @Override public Object remove(Object key) { return map.remove(key); }
    @Override public void putAll(Map<? extends String, ?> m) { map.putAll(m); }
    @Override public void clear() { map.clear(); }
    @Override public Set<String> keySet() { return map.keySet(); }
    @Override public Collection<Object> values() { return map.values(); }
    @Override public Set<Entry<String, Object>> entrySet() { return map.entrySet(); }
    @Override public boolean equals(Object o) { return o instanceof JSONObject ? map.equals(((JSONObject) o).map) : map.equals(o); }
    @Override public int hashCode() { return map.hashCode(); }
}
