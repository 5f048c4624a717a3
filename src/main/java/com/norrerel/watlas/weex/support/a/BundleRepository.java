/*
 * Keeps the bundle config in use for each biz in a concurrent map keyed by bizName, and derives
 * where each biz's bundle sits under the app files directory. merge lays an update over the
 * preload config, stores the result here and hands the same object to the facade's resource
 * manager. getTagSuffix sums up all held configs in name order.
 */
package com.norrerel.watlas.weex.support.a;

import android.text.TextUtils;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bundle config in use for each biz. A merged config is kept in the settings under the current
 * app version.
 */
public class BundleRepository {
    private final Map<String, WeexBundleConfig> bundles = new ConcurrentHashMap<>();

    public String getBundleRoot() {
        // The root is <filesDir>/weex/bundles. getBundlePath appends the biz name, and
        // getBundleFile then appends config.json.
        return new File(WatlasContext.getApplication().getFilesDir(), WeexDefaults.cachePath + "bundles")
                .getAbsolutePath();
    }

    public String getBundlePath(String bizName) {
        return getBundleRoot() + File.separator + bizName;
    }

    public String getBundleFile(String bizName) {
        return getBundlePath(bizName) + File.separator + WeexDefaults.CONFIG_FILE;
    }

    /** The bizs' bundle versions, e.g. "cinema.3_mall.7". */
    public String getTagSuffix() {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts by biz name, so the suffix does not depend on insertion order.
        // With mall at version 7 and cinema at version 3 the result is "cinema.3_mall.7".
        for (WeexBundleConfig config : new TreeMap<>(bundles).values()) {
            if (sb.length() > 0) {
                sb.append('_');
            }
            sb.append(config.bizName).append('.').append(config.bundleVersion);
        }
        return sb.toString();
    }

    public WeexBundleConfig getBundleConfig(String bizName) {
        return bizName == null ? null : bundles.get(bizName);
    }

    public String getBundleVersion(String bizName) {
        WeexBundleConfig config = getBundleConfig(bizName);
        return config == null ? null : config.bundleVersion;
    }

    public void put(WeexBundleConfig config) {
        // A config without a biz name is dropped, since the name is the key. A second config for
        // the same biz replaces the first.
        if (config != null && !TextUtils.isEmpty(config.bizName)) {
            bundles.put(config.bizName, config);
        }
    }

    public void remove(String bizName) {
        if (bizName != null) {
            bundles.remove(bizName);
        }
    }

    /**
     * The update on top of the preload bundle: the preload's schemes and local files that the
     * update does not replace stay. Null for an update without a biz name.
     */
    public WeexBundleConfig merge(WeexBundleConfig bundle, WeexBundleConfig preloadConfig) {
        if (bundle == null || TextUtils.isEmpty(bundle.bizName)) {
            return null;
        }
        WeexBundleConfig merged = new WeexBundleConfig();
        merged.bizName = bundle.bizName;
        merged.bundleVersion = bundle.bundleVersion;
        merged.minAWeexVersion = bundle.minAWeexVersion;
        merged.useLocalPrePath = bundle.useLocalPrePath;
        merged.appVersion = WeexDefaults.getAppVersion();
        // New maps are built so that merging never writes into the maps of either input.
        merged.schemeConfig = new ConcurrentHashMap<>();
        merged.localFileMap = new HashMap<>();
        // Preload entries go in first and the update's entries second, so the update wins on a
        // shared key. For example, scheme "home" present in both takes the update's value, while a
        // scheme found only in the preload stays.
        if (preloadConfig != null) {
            if (preloadConfig.schemeConfig != null) {
                merged.schemeConfig.putAll(preloadConfig.schemeConfig);
            }
            if (preloadConfig.localFileMap != null) {
                merged.localFileMap.putAll(preloadConfig.localFileMap);
            }
        }
        if (bundle.schemeConfig != null) {
            merged.schemeConfig.putAll(bundle.schemeConfig);
        }
        if (bundle.localFileMap != null) {
            merged.localFileMap.putAll(bundle.localFileMap);
        }
        put(merged);
        WeexFacade.getInstance().getResourceManager().setBundleConfig(merged.bizName, merged);
        return merged;
    }

    /**
     * clear and release do the same thing.
     */
    public void clear() {
        bundles.clear();
    }

    public void release() {
        bundles.clear();
    }
}
