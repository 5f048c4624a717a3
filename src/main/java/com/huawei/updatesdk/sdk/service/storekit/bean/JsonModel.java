package com.huawei.updatesdk.sdk.service.storekit.bean;

import com.huawei.updatesdk.sdk.foundation.utils.ReflectUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * A bean written as JSON: each field whose name ends with "_" is a key without the suffix; null
 * values are left out.
 */
public class JsonModel {

    public String toJson() {
        return toJsonObject().toString();
    }

    private JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        for (Field field : ReflectUtil.getFields(getClass())) {
            String name = field.getName();
            if (!name.endsWith("_")) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(this);
                if (value instanceof JsonModel) {
                    value = ((JsonModel) value).toJsonObject();
                }
                if (value != null) {
                    json.put(name.substring(0, name.length() - 1), value);
                }
            } catch (IllegalAccessException | JSONException e) {
                // the field is left out
            }
        }
        return json;
    }
}
