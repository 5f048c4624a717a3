/*
 * Holds the prefetch config: a list of pages, each with a URL, optional parameter filters and
 * prefetch items, plus an index from prefetch id to prefetch data. The config is saved in the app
 * cache together with the app version. On creation it is reloaded only if that version still
 * matches; otherwise the stored copy is reset. setConfig replaces the list, rebuilds the index and
 * saves, while getPrefetchList and getPrefetchData answer lookups under the same lock. In debug
 * mode the list and index are also sent to the Weex debug reporter.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSONArray;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.cache.SettingCacheManager;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchItem;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchPageItem;
import com.norrerel.watlas.util.AppVersionUtil;
import com.norrerel.watlas.weex.support.debug.WeexDebugReporter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrefetchConfigManager {
    private final String logTag = "DataPrefetch.config";

    private final String keyAppVersion = "key_prefetch_app_version";
    private final String keyPageList = "key_key_prefetch_page_list";
    private final String keyConfigVersion = "key_prefetch_config_version";

    private Gson gson = new Gson();
    /**
     * Set only through setPageItems, which the constructor always reaches, so it is never null
     * afterwards. It is replaced as a whole and not edited in place.
     */
    private List<PrefetchPageItem> pageItems;
    /**
     * Rebuilt from pageItems each time they change; maps prefetch id to the prefetch array.
     */
    private Map<String, JSONArray> prefetchIdMap = new ConcurrentHashMap<>();

    private String configVersion;

    PrefetchConfigManager() {
        loadFromStorage();
    }

    private void loadFromStorage() {
        Logger.d(logTag, "load prefetch config");

        //判断客户端版本号是否与缓存值一致，如果一致则取预加载配置数据，并更新给Weex
        if (AppVersionUtil.getAppVersion(WatlasContext.getApplication()).equalsIgnoreCase(SettingCacheManager.getAppCache().getString(keyAppVersion))) {
            List<PrefetchPageItem> prefetchPageList = null;

            try {
                //从缓存中获取到PrefetchConfig  json数据，解析并设置
                String json = SettingCacheManager.getAppCache().getString(keyPageList);
                // If parsing fails, the exception is logged and the list stays null, which
                // setPageItems turns into an empty list.
                prefetchPageList = gson.fromJson(json, new TypeToken<List<PrefetchPageItem>>() {
                }.getType());
            } catch (Exception e) {
                Logger.e(logTag, e.toString());
            }
            setPageItems(prefetchPageList);

            configVersion = SettingCacheManager.getAppCache().getString(keyConfigVersion);

            //更新数据给Weex
            pushToWeex();
        } else {
            Logger.d(logTag, "Version not same, remove prefetch config");
            //如果不同，清除本地的配置缓存等
            setPageItems(null);
            saveToStorage();
        }
    }

    private synchronized void setPageItems(List<PrefetchPageItem> pageItemsIn) {
        // The copy is a CopyOnWriteArrayList, so later changes to the caller's list do not reach
        // the config.
        pageItems = pageItemsIn != null ? new CopyOnWriteArrayList<>(pageItemsIn) : new CopyOnWriteArrayList<PrefetchPageItem>();
        rebuildPrefetchIdMap();
    }

    private void rebuildPrefetchIdMap() {
        synchronized (this) {
            if (prefetchIdMap == null) {
                prefetchIdMap = new ConcurrentHashMap<>();
            } else {
                prefetchIdMap.clear(); // 重建之前先清空
            }

            if (pageItems != null) {
                for (PrefetchPageItem pageItem : pageItems) {
                    if (pageItem.prefetchList == null) {
                        Logger.d(logTag, "ignore invalid prefetch page item");
                        continue;
                    }

                    for (PrefetchItem item : pageItem.prefetchList) {
                        // Items with an empty id or empty prefetch data are left out. A prefetch
                        // id that appears twice keeps the data of the later item.
                        if (TextUtils.isEmpty(item.prefetchId) || item.prefetch == null || item.prefetch.isEmpty()) {
                            continue;
                        }

                        prefetchIdMap.put(item.prefetchId, item.prefetch);
                    }
                }
            }
        }
    }

    private void saveToStorage() {
        Logger.d(logTag, "save prefetch config");
        try {
            SettingCacheManager.getAppCache().put(keyAppVersion, AppVersionUtil.getAppVersion(WatlasContext.getApplication()));
            SettingCacheManager.getAppCache().put(keyPageList, gson.toJson(pageItems));
            SettingCacheManager.getAppCache().put(keyConfigVersion, configVersion == null ? "" : configVersion);
        } catch (Exception e) {
            Logger.e(logTag, e.toString());
        }

        // pushToWeex runs even if writing failed, since that exception is caught above.
        pushToWeex();
    }

    public void pushToWeex() {
        if (WatlasContext.getConfig().isDebugMode()) {
            Logger.d(logTag, "prefetchConfigVersion:" + configVersion);
            WeexDebugReporter.sendData(logTag, gson.toJson(pageItems), "pageList");
            WeexDebugReporter.sendData(logTag, gson.toJson(prefetchIdMap), "prefetchIdAndPrefetchMap");
        }
    }

    // 获取预加载配置版本号
    @Nullable
    public synchronized String getConfigVersion() {
        return configVersion;
    }

    // 根据url处寻找出对应的预加载参数
    @Nullable
    public List<PrefetchItem> getPrefetchList(String url, Map<String, String> params) {
        synchronized (this) {
            Logger.d(logTag, "get prefetch list, url:" + url);
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // 遍历匹配url
            for (PrefetchPageItem prefetchPageItem : pageItems) {
                if (matchPage(prefetchPageItem, url, params)) {
                    return prefetchPageItem.prefetchList;
                }
            }

            return null;
        }
    }

    private boolean matchPage(PrefetchPageItem item, String url, Map<String, String> params) {
        if (item == null || TextUtils.isEmpty(url)) {
            return false;
        }

        String targetUrl = item.urlWithoutParameter;
        Map<String, String> pageParams = item.paramsMap;

        // 如果url不同，直接判定不匹配
        if (!url.equalsIgnoreCase(targetUrl)) {
            return false;
        }

        // A page with no parameters matches on URL alone, even when params is null.
        if (pageParams != null && pageParams.size() > 0) {
            if (params == null) {
                return false;
            }

            // 检查参数匹配 (null值表示不检查这一项参数)
            for (String key : pageParams.keySet()) {
                String value = pageParams.get(key);
                if (value != null && !value.equalsIgnoreCase(params.get(key))) {
                    Logger.d(logTag, "matchedParams == false.  key:" + key + "   value:" + value);
                    return false;
                }
            }
        }

        Logger.e(logTag, "matchedParams == true");
        return true;
    }

    // 获取预取数据结果
    @Nullable
    public JSONArray getPrefetchData(String prefetchId) {
        synchronized (this) {
            Logger.d(logTag, "get prefetch key, prefetchId:" + prefetchId);
            if (TextUtils.isEmpty(prefetchId)) {
                return null;
            }

            return prefetchIdMap.get(prefetchId);
        }
    }

    /**
     * Version, list and index change together under the lock, so the synchronized readers never
     * see a new version with an old index.
     */
    public void setConfig(String configVersion, List<PrefetchPageItem> pageList) {
        synchronized (this) {
            Logger.i(logTag, "set prefetch config, configVersion:" + configVersion);

            this.configVersion = configVersion;

            setPageItems(pageList);

            // 持久化
            saveToStorage();
        }
    }

}
