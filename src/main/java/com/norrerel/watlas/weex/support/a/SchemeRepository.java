/*
 * Holds, for each biz, a map from scheme name to JSON config. The JSON is parsed anew with
 * WeexSchemeConfigParser on every lookup, so changing a returned config never changes what is
 * stored.
 */
package com.norrerel.watlas.weex.support.a;

import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.ISchemeConfigParser;
import com.norrerel.watlas.weex.support.schemeconfig.WeexSchemeConfigParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scheme configs of each biz, kept as JSON: every lookup gives a fresh config object.
 */
public class SchemeRepository {
    private final Map<String, Map<String, String>> schemes = new ConcurrentHashMap<>();
    private final ISchemeConfigParser parser = new WeexSchemeConfigParser();

    public void putSchemeConfig(String bizName, String scheme, String json) {
        Map<String, String> created = new ConcurrentHashMap<>();
        // When two threads add the first scheme of a biz at once, putIfAbsent makes both writes
        // land in the one map that won, so neither is lost.
        Map<String, String> bizSchemes = schemes.putIfAbsent(bizName, created);
        (bizSchemes == null ? created : bizSchemes).put(scheme, json);
    }

    public BaseSchemeConfig getSchemeConfig(String bizName, String scheme) {
        Map<String, String> bizSchemes = bizName == null ? null : schemes.get(bizName);
        // A null biz, a null scheme or an unknown entry all yield null without calling the parser.
        String json = bizSchemes == null || scheme == null ? null : bizSchemes.get(scheme);
        return json == null ? null : parser.parseFromJson(json);
    }

    public void clearSchemes(String bizName) {
        if (bizName != null) {
            schemes.remove(bizName);
        }
    }

    public void clear() {
        schemes.clear();
    }

    public void release() {
        schemes.clear();
    }
}
