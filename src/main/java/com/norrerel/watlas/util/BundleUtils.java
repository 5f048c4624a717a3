package com.norrerel.watlas.util;

import android.os.Bundle;

import com.google.gson.Gson;

/**
 * Reads typed values out of intent extras.
 */
public class BundleUtils {

    /**
     * The value under key if it is of the class, or read from it when it was put as JSON text;
     * null otherwise.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Bundle bundle, String key, Class<T> clazz) {
        if (bundle == null || key == null || clazz == null) {
            return null;
        }
        Object value = bundle.get(key);
        if (clazz.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof String) {
            try {
                return new Gson().fromJson((String) value, clazz);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
