/*
 * Creates and hands out SettingStore instances by group: an app store, an app config store,
 * per-group local stores kept across launches, and per-group mem stores wiped at each start. init
 * must run first. It builds the singleton, whose constructor wipes every mem store recorded in the
 * config store, then runs SettingMigrator, which itself reads through the singleton. Each mem
 * group's store name is written into the config store when first created, so the next launch knows
 * what to wipe.
 */
package com.norrerel.watlas.base.service.cache;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.SettingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingCacheManager {
    /**
     * Set only by init; getInstance throws until then.
     */
    private static SettingCacheManager instance;

    public static String cacheGroup = "watlas";

    // group -> store
    private Map<String, SettingStore> memCaches = new ConcurrentHashMap<String, SettingStore>();
    private Map<String, SettingStore> localCaches = new ConcurrentHashMap<String, SettingStore>();

    private Context context;
    private String memCachePrefix   = "SP_WEEX_MEM_CACHE";
    private String localCachePrefix = "SP_WEEX_LOCAL_CACHE";

    private String appCacheName = "SP_APP_CACHE";
    private SettingStore appCache;

    private String appConfigCacheName = "SP_APP_CONFIG_CACHE";
    private SettingStore appConfigCache;

    /**
     * appConfigCache must be assigned before clearMemCaches, which reads its keys.
     */
    private SettingCacheManager(Application app) {
        context = app;

        appCache = new SettingStore(app, appCacheName);
        appConfigCache = new SettingStore(app, appConfigCacheName);

        clearMemCaches(context);
    }

    /**
     * 初始化时清空所有分组的 mem cache,运行时所需要的内存缓存统一放在此
     */
    private void clearMemCaches(Context context) {

        Map<String, ?> allConfigs = appConfigCache.getPreferences().getAll();
        List<String> keys = new ArrayList<String>();
        for (String key : allConfigs.keySet()) {
            // Only names written by memCacheFor carry this prefix, e.g. "SP_WEEX_MEM_CACHEwatlas".
            // Each is both a config key and the name of the store that gets cleared.
            if (key.startsWith(memCachePrefix)) {
                Logger.e("SettingUtil", "clear settign memcache for key:" + key);
                keys.add(key);
                // 清空对应的 sp文件
                new SettingStore(context, key).clear();
            }
        }

        // 从配置缓存中移除已清空的key
        for (String key : keys) {
            appConfigCache.remove(key);
        }
    }

    /**
     * The memCache is storage at SP_WEEX_MEM_CACHE + cacheGroup
     */
    private SettingStore memCacheFor(String cacheGroup) {
        synchronized (this) {

            // An empty group has no mem store, so callers get null, as the @Nullable on memCache
            // warns.
            if (TextUtils.isEmpty(cacheGroup)) {
                return null;
            }

            SettingStore store = memCaches.get(cacheGroup);
            if (store == null) {
                // Example: group "watlas" uses the store "SP_WEEX_MEM_CACHEwatlas".
                String group = memCachePrefix + cacheGroup;
                store = new SettingStore(context, group);

                // record the group so that it is cleared on the next init
                appConfigCache.put(group, group);
            }

            memCaches.put(cacheGroup, store);
            return store;
        }
    }

    /**
     * 各个模块本地缓存，存储数据不需要内存缓存，直接持久化的这部分数据使用
     */
    private SettingStore localCacheFor(String cacheGroup) {
        synchronized (this) {
            // Unlike memCacheFor, an empty group is allowed and maps to the bare prefix store,
            // which SettingMigrator reads as the old location. The map is keyed by this full name,
            // not by the group.
            String group = TextUtils.isEmpty(cacheGroup) ? localCachePrefix : localCachePrefix + cacheGroup;
            SettingStore storage = localCaches.get(group);
            if (storage == null) {
                storage = new SettingStore(context, group);
                localCaches.put(group, storage);
            }

            return storage;
        }
    }

    public static void init(Application context) {
        // The singleton is assigned before migration because SettingMigrator reaches stores
        // through getInstance.
        instance = new SettingCacheManager(context);
        SettingMigrator migrator = new SettingMigrator();
        migrator.migrateAll();
    }

    public static SettingCacheManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SettingUtil == null");
        }
        return instance;
    }

    /**
     * 初始化时会清空所有分组下对应的 SP 文件
     */
    @Nullable
    public static SettingStore memCache(String cacheGroup) {
        return getInstance().memCacheFor(cacheGroup);
    }

    /**
     * 类似于用户信息、Cookie之类的，不需要清除，生命周期持续整个App生命周期的信息，可以使用此cache
     */
    public static SettingStore localCache(String cacheGroup) {
        return getInstance().localCacheFor(cacheGroup);
    }

    public static SettingStore getAppCache() {
        return getInstance().appCache;
    }

    public static SettingStore getAppConfigCache() {
        return getInstance().appConfigCache;
    }
}
