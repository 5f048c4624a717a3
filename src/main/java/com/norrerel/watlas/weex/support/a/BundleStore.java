/*
 * Reads the preload bundle configs shipped in the assets, one directory per biz under "weex". Each
 * config.json is parsed once and cached in a concurrent map until reload or release clears it.
 * needsUpdate compares the preload version with the one last recorded in the settings and records
 * the new one, so it answers true only on the first call after the shipped version changes.
 */
package com.norrerel.watlas.weex.support.a;

import android.content.Context;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;
import com.norrerel.watlas.weex.support.util.JsonUtil;
import com.norrerel.watlas.weex.support.util.SettingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bundles shipped with the app: assets/weex/&lt;bizName&gt;/config.json, one directory a biz.
 */
public class BundleStore {
    static final String ASSET_DIR = "weex";

    private final String logTag = WeexDefaults.TAG_PREFIX + "BundleStore";
    private final Context context;
    private final SettingUtil settingUtil;
    private final Map<String, WeexBundleConfig> preloadConfigs = new ConcurrentHashMap<>();

    public BundleStore(Context context, SettingUtil settingUtil) {
        this.context = context;
        this.settingUtil = settingUtil;
    }

    /**
     * Directory names become biz names in listing order. A listing failure is logged and gives an
     * empty set instead of an exception.
     */
    public Set<String> getBizNames() {
        Set<String> names = new LinkedHashSet<>();
        try {
            String[] dirs = context.getAssets().list(ASSET_DIR);
            if (dirs != null) {
                for (String dir : dirs) {
                    names.add(dir);
                }
            }
        } catch (IOException e) {
            Logger.e(logTag, "list preload bundles failed:" + e);
        }
        return names;
    }

    public WeexBundleConfig getPreloadConfig(String bizName) {
        if (TextUtils.isEmpty(bizName)) {
            return null;
        }
        WeexBundleConfig config = preloadConfigs.get(bizName);
        if (config == null) {
            String json = readAsset(ASSET_DIR + "/" + bizName + "/" + WeexDefaults.CONFIG_FILE);
            // A missing asset, a read error or a null parse leaves config null. Failures are not
            // cached, so the asset is read again on every call.
            config = json == null ? null : JsonUtil.getInstance().fromJson(json, WeexBundleConfig.class);
            if (config != null) {
                preloadConfigs.put(bizName, config);
            }
        }
        return config;
    }

    /**
     * True once when the app ships a preload bundle of another version than the one seen before,
     * so that a bundle kept from an older preload gives way to it.
     */
    public boolean needsUpdate(String bizName) {
        WeexBundleConfig preload = getPreloadConfig(bizName);
        if (preload == null) {
            return false;
        }
        // If the recorded version is "3" and the preload is "4", the setting becomes "4" and the
        // call returns true; the next call sees "4" and returns false. A null preload version
        // counts as equal to a null recorded version.
        String seen = settingUtil.getPreBundleVersion(bizName);
        if (TextUtils.equals(seen, preload.bundleVersion)) {
            return false;
        }
        settingUtil.setPreBundleVersion(bizName, preload.bundleVersion);
        return true;
    }

    public void reload() {
        preloadConfigs.clear();
    }

    public void release() {
        preloadConfigs.clear();
    }

    /**
     * Reads the whole asset as UTF-8. Any IOException, including a missing file, yields null.
     */
    private String readAsset(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
