/*
 * Keeps a process-wide map from scheme name to IScheme handler, seeded with a WatlasScheme under
 * "watlas". It resolves a URL's scheme to a native scheme string through the matching handler.
 */
package com.norrerel.watlas.base.scheme;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 该类主要处理wlas协议
 *
 */
public class SchemeRegistry {

    private final Map<String, IScheme> schemes = new ConcurrentHashMap<>();
    public static SchemeRegistry instance = new SchemeRegistry();

    private SchemeRegistry() {
        schemes.put("watlas", new WatlasScheme());
    }

    /**
     * Registering an existing key replaces its handler and logs an error, so the last registration
     * wins.
     */
    public void register(String key, IScheme scheme) {
        if (schemes.put(key, scheme) != null) {
            Logger.e("watlas", "old IScheme has been replaced!!,  key:" + key);
        }
    }

    public static SchemeRegistry getInstance() {
        return instance;
    }

    /**
     * Matches the scheme ignoring case, so "WATLAS" finds the "watlas" handler, while getScheme
     * needs the exact key. Returns null when nothing matches.
     */
    public String resolveNativeScheme(String scheme, String url) {

        for (String key : schemes.keySet()) {
            if (key.equalsIgnoreCase(scheme)) {
                return schemes.get(key).getNativeScheme(url);
            }
        }
        return null;
    }

    public String buildUrl(@NonNull String scheme, @NonNull String path) {
        return scheme + "://" + path;
    }

    public IScheme getScheme(String key) {
        return schemes.get(key);
    }
}
