/*
 * Turns a bundle entry from a hot-patch response into a stored bundle config. It copies the
 * version fields and the local-path flag. The scheme map is copied into a fresh ConcurrentHashMap,
 * and that copy is always returned non-null.
 */
package com.norrerel.watlas.weex.support.util;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;
import com.norrerel.watlas.weex.support.model.WeexBundleResponseBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * WeexBundle Convertor, convert bundleResponse to bundleConfig
 *
 */
public class WeexBundleConvertor {

    /** TAG */
    private static final String TAG = WeexDefaults.TAG_PREFIX + "WeexBundleConvertor";

    /**
     * Weex Bundle convertor
     */
    public static WeexBundleConfig convert(@NonNull WeexBundleResponseBean bundleResponse) {

        Logger.debug(TAG,"convert WeexBundleResponseBean to  WeexBundleConfig  for bizName:" + bundleResponse.bizName + "   bundleVersion:" + bundleResponse.bundleVersion);

        WeexBundleConfig bundleConfig = new WeexBundleConfig();
        bundleConfig.bizName = bundleResponse.bizName;
        bundleConfig.bundleVersion = bundleResponse.bundleVersion;
        bundleConfig.minAWeexVersion = bundleResponse.minAWeexVersion;
        bundleConfig.useLocalPrePath = bundleResponse.useLocalPrePath;
        // This reference to the response's map is replaced at the end by the copy built below.
        bundleConfig.schemeConfig = bundleResponse.schemeConfig;

        // ConcurrentHashMap rejects null keys and values, so a response entry holding null makes
        // putAll throw NullPointerException.
        ConcurrentHashMap<String, Object>  schemeConfig = new ConcurrentHashMap<String, Object>();
        if((bundleResponse.schemeConfig != null) && (bundleResponse.schemeConfig.size() > 0)){
            schemeConfig.putAll(bundleResponse.schemeConfig);
        }

        // A null or empty response map becomes an empty map here, so callers only need the size
        // check.
        bundleConfig.schemeConfig = schemeConfig;
        return bundleConfig;
    }

 }
