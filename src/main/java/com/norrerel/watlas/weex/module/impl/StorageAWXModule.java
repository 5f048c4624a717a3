/*
 * Gives Weex JavaScript key-value caching in three tiers: a memory store and a local store, both
 * reached as ISpStorage, and an API cache reached as IApiStorage. Each call resolves its store
 * through a private helper, which fetches the storage service from the service registry on first
 * use, keeps it in a field, and requests the store along with an ACL record describing this Weex
 * page. With an empty key or no store, writes and removals are skipped and reads report an error.
 * The API-cache methods run off the UI thread and answer with WeexResultModel.
 */
package com.norrerel.watlas.weex.module.impl;

import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceType;
import com.norrerel.watlas.service.biz.acl.bean.acl.WeexH5ACLData;
import com.norrerel.watlas.service.biz.storage.IApiStorage;
import com.norrerel.watlas.service.biz.storage.ISpStorage;
import com.norrerel.watlas.service.biz.storage.IStorageService;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.model.ApiCacheItemSaveConfig;
import com.norrerel.watlas.weex.model.WeexResultModel;
import com.norrerel.watlas.weex.module.IStorageAWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class StorageAWXModule extends WatlasWXModule implements IStorageAWXModule {

    /**
     * Tag used for the warning logged when the storage service cannot be found.
     */
    private final static String TAG = "AppCacheAWXModule";

    /**
     * Filled lazily by getSpStorage and getApiStorage; while the registry returns null it stays
     * null, so the lookup is retried on every call.
     */
    private IStorageService mStorageService;

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("3", "1", "0.10");
    }

    @Override
    @JSMethod
    public void getMemoryCache(String group, String key, JSCallback callback) {
        ISpStorage memoryStorage = getSpStorage(ISpStorage.SpStorageType.MEMORY, group);
        // Without a callback the read has nowhere to go, so nothing is invoked.
        if (callback != null) {
            if (memoryStorage == null || TextUtils.isEmpty(key)) {
                callback.invoke(WeexResultModel.createError(null));
            } else {
                Object value = memoryStorage.get(key);
                // The stored value is passed raw, not wrapped in WeexResultModel, so JavaScript
                // gets either the value itself or an error model.
                callback.invoke(value);
            }
        }
    }

    @Override
    @JSMethod
    public void setMemoryCache(String group, String key, String value) {
        ISpStorage memoryStorage = getSpStorage(ISpStorage.SpStorageType.MEMORY, group);
        // An empty or null group still works here, because getSpStorage then falls back to the
        // store without a group.
        if (memoryStorage != null && !TextUtils.isEmpty(key)) {
            memoryStorage.set(key, value);
        }
    }

    @Override
    @JSMethod
    public void removeMemoryCache(String group, String key) {
        ISpStorage memoryStorage = getSpStorage(ISpStorage.SpStorageType.MEMORY, group);
        if (memoryStorage != null && !TextUtils.isEmpty(key)) {
            memoryStorage.remove(key);
        }
    }

    @Override
    @JSMethod
    public void getLocalCache(String group, String key, JSCallback callback) {
        ISpStorage localStorage = getSpStorage(ISpStorage.SpStorageType.LOCAL, group);
        if (localStorage != null && !TextUtils.isEmpty(key)) {
            // As with the memory cache, a hit returns the raw stored value, and a miss in the
            // store returns whatever get yields rather than an error model.
            callback.invoke(localStorage.get(key));
        } else {
            callback.invoke(WeexResultModel.createError(null));
        }
    }

    @Override
    @JSMethod
    public void setLocalCache(String group, String key, String value) {
        ISpStorage localStorage = getSpStorage(ISpStorage.SpStorageType.LOCAL, group);
        if (localStorage != null && !TextUtils.isEmpty(key)) {
            localStorage.set(key, value);
        }
    }

    @Override
    @JSMethod
    public void removeLocalCache(String group, String key) {
        ISpStorage localCache = getSpStorage(ISpStorage.SpStorageType.LOCAL, group);
        if (localCache != null && !TextUtils.isEmpty(key)) {
            localCache.remove(key);
        }
    }

    @Override
    @JSMethod(uiThread = false)
    public void setApiCache(String group, String key, String value, String config, JSCallback callback) {
        Logger.debug("Brenn", "key： " + key + "  value: " + value);
        IApiStorage apiStorage = getApiStorage(group);
        boolean ret = false;
        if (apiStorage != null && !TextUtils.isEmpty(key)) {
            // The config argument is parsed from JSON; when it is absent or unparsable, saveConfig
            // is null and the entry gets no relative expiry.
            ApiCacheItemSaveConfig saveConfig = JsonUtils.parseObject(config, ApiCacheItemSaveConfig.class);
            ApiCacheEntry entry = new ApiCacheEntry();
            entry.data = value;
            // The expiry is server time plus the configured offset, e.g. a server time of
            // 1,000,000 and an expireTime of 60,000 give 1,060,000. A zero offset or a missing
            // config falls to Long.MAX_VALUE instead.
            if (saveConfig != null && saveConfig.expireTime != 0) {
                entry.expireTimeInMils = WatlasContext.getConfig().getServerTime() + saveConfig.expireTime;
            } else {
                entry.expireTimeInMils = Long.MAX_VALUE;
            }
            // ret stays false when no store was found or the key is empty, so those cases also
            // report "error".
            ret = apiStorage.putCache(key, entry, true);
        }

        WeexResultModel model = new WeexResultModel();
        model.result = ret ? "success" : "error";

        // The callback gets a WeexResultModel whose result is "success" or "error".
        callback.invoke(model);
    }

    @Override
    @JSMethod(uiThread = false)
    public void getApiCache(String group, String key, JSCallback callback) {
        Logger.debug("Brenn", "key： " + key);

        IApiStorage apiStorage = getApiStorage(group);
        if (apiStorage == null || TextUtils.isEmpty(key)) {
            callback.invoke(WeexResultModel.createError(null));
        } else {
            ApiCacheEntry cacheEntity = apiStorage.getCache(key, true);
            WeexResultModel model = new WeexResultModel();
            model.result = (cacheEntity == null ? "error" : "success");
            // On a miss, data is set to an empty string rather than left unset, so JavaScript
            // always finds a string in data.
            model.data = cacheEntity == null ? "" : cacheEntity.data;
            callback.invoke(model);
        }
    }

    @Override
    @JSMethod(uiThread = false)
    public void removeApiCache(String group, String key, JSCallback callback) {
        IApiStorage apiStorage = getApiStorage(group);
        if (apiStorage != null && !TextUtils.isEmpty(key)) {
            apiStorage.removeCache(key);
        }

        // Success is reported even when no store was found or the key was empty, so the result
        // does not confirm that anything was removed.
        callback.invoke(WeexResultModel.createSuccess(null));
    }

    /**
     * Builds a new ACL record on each call that marks the caller as Weex. Its URL comes from the
     * current SDK instance, or is null when no instance is attached.
     */
    private ACLSourceInfo getACLInfo() {
        ACLSourceInfo sourceInfo = new ACLSourceInfo();
        sourceInfo.setType(ACLSourceType.WEEX);

        WeexH5ACLData data = new WeexH5ACLData();
        data.setUrl(mWXSDKInstance == null ? null : mWXSDKInstance.a());
        sourceInfo.setData(data);

        return sourceInfo;
    }

    private ISpStorage getSpStorage(ISpStorage.SpStorageType storageType, String subGroup) {
        if (mStorageService == null) {
            mStorageService =
                (IStorageService)WatlasContext.getServiceRegistry().getService("watlas_storage");
        }

        if (mStorageService == null) {
            Logger.warn(TAG, "storageService == null");
            return null;
        }

        // A non-empty group selects that sub-store; an empty or null group selects the default
        // store of the given type.
        return !TextUtils.isEmpty(subGroup) ?
            mStorageService.getSpStorageWithAcl(getACLInfo(), subGroup, storageType) :
            mStorageService.getSpStorageWithAcl(getACLInfo(), storageType);
    }

    private IApiStorage getApiStorage(String subGroup) {
        if (mStorageService == null) {
            mStorageService =
                (IStorageService)WatlasContext.getServiceRegistry().getService("watlas_storage");
        }

        if (mStorageService == null) {
            Logger.warn(TAG, "storageService == null");
            return null;
        }

        // Unlike getSpStorage, an empty group yields no store here, so the API cache needs a
        // group: getApiCache with group "" answers with an error model.
        return !TextUtils.isEmpty(subGroup) ? mStorageService.getApiStorageWithAcl(getACLInfo(),
            subGroup) : null;
    }
}
