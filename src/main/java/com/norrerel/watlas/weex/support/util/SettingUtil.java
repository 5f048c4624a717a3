/*
 * Stores Weex support state in three SharedPreferences files, each value a JSON string built by
 * JsonUtil. Pre-download records go in "hotpatch" and are keyed by bizName. Bundle configs and
 * preload versions go in "bundle_config". File cache entries go in "file_cache", keyed by md5.
 * Getters return null when the key is absent, because SharedPrefsHelper.getString defaults to null
 * and JsonUtil.fromJson returns null for null input.
 */
package com.norrerel.watlas.weex.support.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.model.HotPatchPreDownloadInfo;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;
import com.norrerel.watlas.weex.support.model.WeexFileCacheInfo;

import java.util.Map;

public class SettingUtil {

    private final String TAG = WeexDefaults.TAG_PREFIX + "SettingUtil";

    /**
     * Holds at most one pre-download record per bizName, since each put replaces the JSON under
     * that key.
     */
    private final SharedPrefsHelper hotpatchPrefs; //  热更新配置
    private final SharedPrefsHelper bundlePrefs;     //  Bundle配置
    private final SharedPrefsHelper fileCachePrefs; //  文件缓存
    private final JsonUtil json;

    public SettingUtil(Context app) {
        hotpatchPrefs = new SharedPrefsHelper(app, "hotpatch");
        bundlePrefs = new SharedPrefsHelper(app, "bundle_config");
        fileCachePrefs = new SharedPrefsHelper(app, "file_cache");
        json = JsonUtil.getInstance();
    }

    /**
     * Hotpatch Resource Manager
     *
     */

    public HotPatchPreDownloadInfo getPreDownloadInfo(String bizName) {
        Logger.debug(TAG, "get predownload info:" + bizName);
        // The local variable hides the json field; the JsonUtil.getInstance call on the next line
        // reaches the same singleton.
        String json = hotpatchPrefs.getString(bizName);
        return JsonUtil.getInstance().fromJson(json, HotPatchPreDownloadInfo.class);
    }

    public void removePreDownloadInfo(String bizName) {
        Logger.debug(TAG, "remove predownload info:" + bizName);
        hotpatchPrefs.remove(bizName);
    }

    public void setPreDownloadInfo(String bizName, HotPatchPreDownloadInfo hotPatchPreDownloadInfo) {
        Logger.info(TAG, "set predownload info:" + bizName);
        // Each call overwrites the previous record for this bizName; the write goes through apply
        // on API 9 and above, so it may land on disk after this returns.
        hotpatchPrefs.putString(bizName, json.toJson((hotPatchPreDownloadInfo)));
    }

    /**
     *   clear hotpatch cache
     */
    public void clearHotpatchCache() {
        // Removes every pre-download record for all bizNames at once; the bundle and file-cache
        // files are untouched.
        hotpatchPrefs.clear();
    }

    /**
     * Bundle Manager
     *
     */

    /**
     * Set bundle configuration
     */
    public void setBundleConfig(String bizName, WeexBundleConfig bundleConfig) {
        Logger.debug(TAG, "set weex bundle config for bizName:" + bizName);
        // A config and its preload version share this file under different keys, so writing one
        // leaves the other alone.
        bundlePrefs.putString(bizName, json.toJson(bundleConfig));
    }

    /**
     * get bundle configuration
     */
    public WeexBundleConfig getBundleConfig(String bizName) {
        Logger.debug(TAG, "get weex bundle config for bizName:" + bizName);
        String json =  bundlePrefs.getString(bizName);
        return JsonUtil.getInstance().fromJson(json, WeexBundleConfig.class);
    }

    /**
     * 获取PreBundle版本信息
     */
    public String getPreBundleVersion(String bizName) {
        Logger.debug(TAG, "get weex pre-bundle version for bizName:" + bizName);
        // The key is the bizName plus a suffix: bizName "home" reads
        // "home_preload_bundle_version". The value is a raw string, not JSON.
        return bundlePrefs.getString(bizName + "_preload_bundle_version");
    }

    public void setPreBundleVersion(String bizName, String preBundleVersion) {
        Logger.debug(TAG, "set weex pre-bundle version for bizName:" + bizName + "   version:" + preBundleVersion );
        bundlePrefs.putString(bizName + "_preload_bundle_version", preBundleVersion);
    }

    /**
     * 删除bizName对应的Config缓存
     */
    public void removeBundleConfig(String bizName) {
        Logger.debug(TAG, "remove weex bundle config for bizName:" + bizName);
        // Only the config key is removed; the "_preload_bundle_version" entry for the same bizName
        // stays.
        bundlePrefs.remove(bizName);
    }

    public void clearBundleConfig() {
        Logger.info(TAG, "clear weex bundle config in setting");
        // Clearing this file drops every config and every preload version together, since both
        // live in "bundle_config".
        bundlePrefs.clear();
    }

    /**
     *   dump bundle cache
     */
    public void dumpBundleCache() {
        dumpPrefs(bundlePrefs, "Weex bundle cache");
    }

    /**
     * File Cache
     *
     */
    public void setFileCacheInfo(String md5, WeexFileCacheInfo cacheInfo) {
        Logger.debug(TAG, "set file cache info for url:" + md5);
        // The md5 string is the key, so two cache entries with the same md5 replace each other.
        fileCachePrefs.putString(md5, json.toJson(cacheInfo));
    }

    @Nullable
    public WeexFileCacheInfo getFileCacheInfo(String md5) {
        Logger.debug(TAG, "get file cache  for url:" + md5);
        String json = fileCachePrefs.getString(md5);
        // Returns null for an unknown md5 or for JSON that no longer parses into
        // WeexFileCacheInfo, as @Nullable declares.
        return JsonUtil.getInstance().fromJson(json, WeexFileCacheInfo.class);
    }

    /**
     * remove a file cache item according to md5
     */
    public void removeFileCache(String md5) {
        Logger.debug(TAG, "remove file cache  for url:" + md5);
        fileCachePrefs.remove(md5);
    }

    /**
     *
     * Clear all file cache items
     *
     */
    public void clearFileCache() {
        Logger.info(TAG, "remove all weex file cache in setting");
        fileCachePrefs.clear();
    }

    /**
     *
     * Dump all file cache items
     *
     */
    public void dumpFileCache() {
        dumpPrefs(fileCachePrefs, "Weex file cache" );
    }

    /***
     *   dump SharedPrefsHelper
     */
    private void dumpPrefs(SharedPrefsHelper sharedPrefsHelper, String tag){
        // getAll reads every entry in the given file, which is why the two dump methods can share
        // this helper with different files.
        Map<String, ?> allEntries = sharedPrefsHelper.getPreferences().getAll();
        Logger.info(TAG, "-------------------------------------------");
        Logger.info(TAG, "-******  dump weex setting  start  ******-");
        Logger.info(TAG, "------------" + tag + "------------");
        for (String key : allEntries.keySet()) {
            // Null values are printed as an empty string so that toString is never called on null.
            String value = (allEntries.get(key) == null ?  "" : allEntries.get(key).toString());
            Logger.log(TAG, value, key);
        }
        Logger.info(TAG, "-------------------------------------------");
    }

}
