/*
 * Wraps a single shared Gson instance so that callers can turn objects into JSON and back. Both
 * fromJson overloads return null instead of throwing. This happens when the source is null or Gson
 * fails to parse it, and the failure is logged.
 */
package com.norrerel.watlas.weex.support.util;

import com.ali.yulebao.utils.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    private static JsonUtil instance = new JsonUtil();
    private Gson gson;

    private JsonUtil() {
        this.gson = new Gson();
    }

    public static JsonUtil getInstance() {
        return instance;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String src, Class clazz) {
        T object = null;
        if (src != null) {
            try {
                // The cast to T is unchecked, so a caller that assigns the result to a type other
                // than clazz fails with ClassCastException at that call, not here.
                object = (T) gson.fromJson(src, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("weex-JsonUtil",  ""+e);
            }
        }
        return object;
    }

    public <T> T fromJson(String src, Type type) {
        T object = null;
        if (src != null) {
            try {
                // The Type overload serves generic targets such as lists, which a plain Class
                // cannot describe.
                object = gson.fromJson(src, type);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("weex-JsonUtil",  ""+e);
            }
        }
        return object;
    }
    
}
