/*
 * Gives web pages access to app storage through one execute switch. It covers key-value storage in
 * memory or local form scoped by bizName, an API cache with expiry times, app-wide settings, and
 * the app config. Storage objects come from the IStorageService found under "watlas_storage" in
 * the service registry and kept in a field. Every request passes ACL source info carrying the web
 * view's current URL. Each action parses params into CacheModel and answers error when bizName,
 * key or the storage object is missing.
 */
package com.norrerel.watlas.h5.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.norrerel.watlas.weex.model.ApiCacheItemSaveConfig;
import com.helen.obfuscator.ObfuscateKeepAll;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StorageJsBridge extends WVApiPlugin {

    private final String TAG = "AppCacheJsBridge";

    private static final String ACTION_GET_APP_CONFIG = "getAppConfig";
    // 设置内存缓存
    private static final String ACTION_SET_MEMORY_CACHE = "setMemoryCache";
    // 获取内存缓存
    private static final String ACTION_GET_MEMORY_CACHE = "getMemoryCache";
    // 清除内存缓存
    private static final String ACTION_REMOVE_MEMORY_CACHE = "removeMemoryCache";
    // 获取APP全局变量缓存
    private static final String ACTION_GET_APP_SETTING = "getAppSetting";

    // 设置本地缓存
    private static final String ACTION_SET_LOCAL_CACHE = "setLocalCache";
    // 获取本地缓存
    private static final String ACTION_GET_LOCAL_CACHE = "getLocalCache";
    // 清除本地缓存
    private static final String ACTION_REMOVE_LOCAL_CACHE = "removeLocalCache";

    // 设置API缓存
    private static final String ACTION_SET_API_CACHE = "setApiCache";
    // 获取API缓存
    private static final String ACTION_GET_API_CACHE = "getApiCache";
    // 清除API缓存
    private static final String ACTION_REMOVE_API_CACHE = "removeApiCache";


    /**
     * Resolved lazily by each storage getter; if the registry returns null it stays null and is
     * looked up again on the next call.
     */
    private IStorageService storageService;

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        Logger.debug(TAG, "jsbridge: " + action + "  params: " + params);
        // Stays true for every recognized action, including ones answered with error; only the
        // default branch sets false.
        boolean result = true;
        switch (action) {
        case ACTION_GET_APP_CONFIG:
            // Params are ignored; the whole app config is returned as JSON.
            callbackContext.success(WatlasContext.getConfig().toJson());
            break;
        case ACTION_SET_MEMORY_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.MEMORY, model);
            // getSpStorageForModel returns null for a null model, so model.key is only read once
            // the model is known to be non-null.
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                storage.set(model.key, model.value);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_GET_MEMORY_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.MEMORY, model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                model.value = storage.get(model.key);
                // The reply echoes the request model with value filled in, so bizName and key come
                // back too.
                callbackContext.success(JsonUtils.toJsonString(model));
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_REMOVE_MEMORY_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.MEMORY, model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                storage.remove(model.key);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_SET_LOCAL_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            // Same as the memory actions except that the LOCAL storage type is requested.
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.LOCAL, model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                storage.set(model.key, model.value);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_GET_LOCAL_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.LOCAL, model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                model.value = storage.get(model.key);
                callbackContext.success(JsonUtils.toJsonString(model));
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_REMOVE_LOCAL_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            ISpStorage storage = getSpStorageForModel(ISpStorage.SpStorageType.LOCAL, model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                storage.remove(model.key);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_GET_APP_SETTING: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            // App settings are not scoped by bizName. Because this storage does not depend on the
            // model, the model needs its own null check here.
            ISpStorage storage = getAppSpStorage(ISpStorage.SpStorageType.LOCAL);
            if (model != null && storage != null && !TextUtils.isEmpty(model.key)) {
                model.value = storage.get(model.key);
                callbackContext.success(JsonUtils.toJsonString(model));
            } else {
                callbackContext.error();
            }
            break;
        }

        case ACTION_SET_API_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            boolean success = false;
            IApiStorage storage = getApiStorageForModel(model);
            // As in the key-value actions, a non-null storage implies a non-null model.
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                ApiCacheEntry data = new ApiCacheEntry();
                data.data = model.value;
                // 缓存过期时间，未设置时永不过期
                data.expireTimeInMils = (null == model.options || 0 == model
                        .options.expireTime) ?
                        Long.MAX_VALUE :
                        (model.options.expireTime + WatlasContext.getConfig()
                                .getServerTime());
                success = storage.putCache(model.key, data, true);
            }
            // Success is reported only when putCache returns true; a missing storage or key leaves
            // success false.
            if (success) {
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_GET_API_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            IApiStorage storage = getApiStorageForModel(model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                ApiCacheEntry data = storage.getCache(model.key, true);
                if (data != null) {
                    Map<String, Object> resp = new HashMap<>();
                    // Only the stored data is returned, under "data", not the expiry or the
                    // request model.
                    resp.put("data", data.data);
                    callbackContext.success(JsonUtils.toJsonString(resp));
                } else {
                    // A cache miss is answered with error, not with empty data.
                    callbackContext.error();
                }
            } else {
                callbackContext.error();
            }
            break;
        }
        case ACTION_REMOVE_API_CACHE: {
            CacheModel model = JsonUtils.parseObject(params, CacheModel.class);
            IApiStorage storage = getApiStorageForModel(model);
            if (storage != null && !TextUtils.isEmpty(model.key)) {
                storage.removeCache(model.key);
                callbackContext.success();
            } else {
                callbackContext.error();
            }
            break;
        }
        default:
            // Unknown actions return false so other plugins can handle them.
            result = false;
            break;
        }
        return result;
    }

    /**
     * Built fresh on each storage lookup with source type H5 and the web view's URL at that
     * moment, or null when there is no web view.
     */
    private ACLSourceInfo buildAclInfo() {
        ACLSourceInfo sourceInfo = new ACLSourceInfo();
        sourceInfo.setType(ACLSourceType.H5);
        WeexH5ACLData data = new WeexH5ACLData();
        data.setUrl(mWebView == null ? null : mWebView.getUrl());
        sourceInfo.setData(data);
        return sourceInfo;
    }

    /**
     * 根据模型创建存储接口
     *
     * @param model 模型
     * @return 存储对象
     */
    private ISpStorage getSpStorageForModel(@NonNull ISpStorage.SpStorageType type, CacheModel model) {
        // A null model gives null storage, which callers report as error.
        ISpStorage storage = null;

        if (model != null) {
            storage = getSpStorageByBizName(type, model.bizName);
        }

        return storage;
    }

    private ISpStorage getSpStorageByBizName(@NonNull ISpStorage.SpStorageType type, String bizName) {
        ISpStorage storage = null;
        // An empty bizName also gives null storage without touching the service.
        if (!TextUtils.isEmpty(bizName)) {
            if (storageService == null) {
                storageService = (IStorageService)WatlasContext.getServiceRegistry().getService("watlas_storage");
            }
            if (storageService != null) {
                storage = storageService.getSpStorageWithAcl(buildAclInfo(),bizName,type);
            } else {
                Logger.error(TAG,"storageService == null");
            }
        } 
        return storage;
    }

    /**
     * Uses the getSpStorageWithAcl overload that takes no bizName, giving app-wide storage of the
     * requested type.
     */
    private ISpStorage getAppSpStorage(@NonNull ISpStorage.SpStorageType type) {
        ISpStorage storage = null;
        if (storageService == null) {
            storageService = (IStorageService)WatlasContext.getServiceRegistry().getService("watlas_storage");
        }
        if (storageService != null) {
            storage = storageService.getSpStorageWithAcl(buildAclInfo(),type);
        } else {
            Logger.error(TAG,"storageService == null");
        }
        return storage;
    }

    private IApiStorage getApiStorageForModel(CacheModel model) {
        IApiStorage storage = null;
        // The API cache is also scoped by bizName, and an empty name gives null storage.
        if (model != null && !TextUtils.isEmpty(model.bizName)) {
            if (storageService == null) {
                storageService = (IStorageService)WatlasContext.getServiceRegistry().getService("watlas_storage");
            }
            if (storageService != null) {
                storage = storageService.getApiStorageWithAcl(buildAclInfo(),model.bizName);
            } else {
                Logger.error(TAG,"storageService == null");
            }
        }
        return storage;
    }

    @ObfuscateKeepAll
    public static class CacheModel implements Serializable {
        public String bizName;
        public String key;
        public String value;
        public ApiCacheItemSaveConfig options;
    }

}
