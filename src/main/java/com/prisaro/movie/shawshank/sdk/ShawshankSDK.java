/*
 * Holds the shawshank layer's settings in static fields that init overwrites together, and the
 * getters return them as set, with two fallbacks. getJsonConverter falls back to FastJsonConverter
 * when no converter was given, so it never returns null. getCache builds the default cache from
 * the context on first use and keeps it. Before init runs, the other getters return null, and
 * getCache stays null while the context is unset.
 */
package com.prisaro.movie.shawshank.sdk;

import android.content.Context;

import com.prisaro.movie.shawshank.cache.ShawshankCache;
import com.prisaro.movie.shawshank.cache.ShawshankDefaultCache;
import com.prisaro.movie.shawshank.convert.FastJsonConverter;
import com.prisaro.movie.shawshank.convert.JsonConverter;

/**
 * Process-wide settings of the shawshank layer, set once by init: the context, the ttid sent with
 * each call, the project tag, the app's debug and login callbacks, the JSON converter and the cache
 * (the SQLite default cache when none is given).
 */
public class ShawshankSDK {
    private static Context context;
    private static String ttid;
    private static String scmProject;
    private static ShawshankSDKDebugCallback debugCallback;
    private static ShawshankSDKLoginCallback loginCallback;
    private static JsonConverter jsonConverter;
    private static ShawshankCache cache;

    /**
     * Calling init again replaces every setting; a null cache argument also drops a default cache
     * that getCache already built, so the next getCache builds a new one.
     */
    public static void init(Context context, String ttid, String scmProject,
                            ShawshankSDKDebugCallback debugCallback, ShawshankSDKLoginCallback loginCallback,
                            JsonConverter jsonConverter, ShawshankCache cache) {
        ShawshankSDK.context = context;
        ShawshankSDK.ttid = ttid;
        ShawshankSDK.scmProject = scmProject;
        ShawshankSDK.debugCallback = debugCallback;
        ShawshankSDK.loginCallback = loginCallback;
        ShawshankSDK.jsonConverter = jsonConverter;
        ShawshankSDK.cache = cache;
    }

    public static Context getContext() {
        return context;
    }

    public static String getTtid() {
        return ttid;
    }

    public static String getScmProject() {
        return scmProject;
    }

    public static ShawshankSDKDebugCallback getDebugCallback() {
        return debugCallback;
    }

    public static ShawshankSDKLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static JsonConverter getJsonConverter() {
        return jsonConverter != null ? jsonConverter : FastJsonConverter.getInstance();
    }

    /**
     * Synchronized so that two threads calling it for the first time do not each build a default
     * cache.
     */
    public static synchronized ShawshankCache getCache() {
        if (cache == null && context != null) {
            cache = ShawshankDefaultCache.getShawshankDefaultCache(context);
        }
        return cache;
    }
}
