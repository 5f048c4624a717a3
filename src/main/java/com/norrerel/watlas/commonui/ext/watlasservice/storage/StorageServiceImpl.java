/*
 * Hands out storages for the service: two fixed app-wide preference files, per-business preference
 * storages of MEMORY or LOCAL type, and per-business API caches, each created on first request and
 * reused afterwards. The ACL variants ask the registered ACL service for authorization before
 * delegating to the plain getters. MEMORY storages are ordinary preference files whose names are
 * recorded in the app config file. The next time this class is constructed in the main process,
 * clearMemoryCache empties every recorded file and drops its record, so their contents last only
 * until the next start.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.storage;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ProcessUtils;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.acl.IACLService;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;
import com.norrerel.watlas.service.biz.storage.IApiStorage;
import com.norrerel.watlas.service.biz.storage.ISpStorage;
import com.norrerel.watlas.service.biz.storage.IStorageService;
import com.norrerel.watlas.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageServiceImpl implements IStorageService {

    /**
     * context must be assigned before clearMemoryCache, which opens preference files through it;
     * the map fields are already set because Java runs field initializers before the constructor
     * body.
     */
    public StorageServiceImpl(Application application) {
        this.context = application;
        clearMemoryCache();
    }

    //  内存缓存的 SharedPreference 前缀
    private static final String SP_WEEX_MEM_CACHE = "SP_WEEX_MEM_CACHE";
    /**
     * Prefixes are joined to the business name with no separator, e.g. bizName "user" gives the
     * files SP_WEEX_MEM_CACHEuser and SP_WEEX_LOCAL_CACHEuser, so the two types never share a
     * file.
     */
    private static final String SP_WEEX_LOCAL_CACHE = "SP_WEEX_LOCAL_CACHE";
    private static final String SP_APP_CACHE = "SP_APP_CACHE";
    private static final String SP_APP_CONFIG_CACHE = "SP_APP_CONFIG_CACHE";

    /**
     * Both are built on first use by their getters below, under the instance lock.
     */
    private ISpStorage appStorage;
    private ISpStorage appConfigStorage;
    /**
     * Business name used by the two-argument getSpStorageWithAcl.
     */
    private final String defaultBizName = "watlas";

    @Override
    public String getServiceName() {
        return "watlas_storage";
    }

    @Override
    public void notifyServiceRegistered(String serviceName) {
    }


    @NonNull
    @Override
    public ISpStorage getAppStorage() {
        synchronized (this) {
            if(appStorage == null) {
                appStorage = new SpStorageImpl(context, SP_APP_CACHE);
            }
            return appStorage;
        }
    }

    /**
     * Besides app config values, this file holds the record of MEMORY file names that
     * clearMemoryCache reads at startup.
     */
    @NonNull
    @Override
    public ISpStorage getAppConfigStorage() {
        synchronized (this) {
            if(appConfigStorage == null) {
                appConfigStorage = new SpStorageImpl(context, SP_APP_CONFIG_CACHE);
            }
            return appConfigStorage;
        }
    }


    protected Context context;


    /**
     * Keyed by business name; the getters also hold the instance lock, so the check-then-put never
     * creates two storages for one name.
     */
    private Map<String, ISpStorage> memStorages = new ConcurrentHashMap<>();
    private Map<String, ISpStorage> localStorages = new ConcurrentHashMap<>();
    private Map<String, IApiStorage> apiStorages = new ConcurrentHashMap<>();

    /**
     * Returns null for an empty bizName or a null type.
     */
    @Override
    @Nullable
    public ISpStorage getSpStorage(String bizName, ISpStorage.SpStorageType type) {
        synchronized (this) {
            if(WatlasContext.getConfig().isDebugMode()) {
                Logger.debug("WatlasService", "getSpStorage. bizName:" + bizName + "  type:" + type);
            }
            if(TextUtils.isEmpty(bizName) || type == null) {
                return null;
            }
            ISpStorage result = null;
            switch (type) {
                case MEMORY:
                    //  内存储存
                    result = memStorages.get(bizName);
                    if(result == null) {
                        // The file name is stored as both key and value in the app config file;
                        // only the key is used later, when clearMemoryCache matches it by prefix.
                        String spName = SP_WEEX_MEM_CACHE + bizName;
                        result = new SpStorageImpl(context, spName);
                        memStorages.put(bizName, result);
                        //  记录内存存储名称, 以便下次启动时清除
                        getAppConfigStorage().set(spName, spName);
                    }
                    break;
                case LOCAL:

                    //  本地硬盘存储
                    result = localStorages.get(bizName);
                    if(result == null) {
                        String spName = SP_WEEX_LOCAL_CACHE + bizName;
                        result = new SpStorageImpl(context, spName);
                        localStorages.put(bizName, result);
                    }
                    break;
                // Any other type leaves result null, so the caller gets null.
                default:
                    break;
            }
            return result;
        }
    }

    @Nullable
    @Override
    public ISpStorage getSpStorageWithAcl(ACLSourceInfo aclSourceInfo, String bizName, ISpStorage.SpStorageType type) {
        if(WatlasContext.getConfig().isDebugMode()) {
            Logger.debug("WatlasService", "getSpStorageWithAcl. bizName:" + bizName + "type:" + type + " aclInfo:" + JsonUtils.toJsonString(aclSourceInfo));
        }
        if(aclSourceInfo == null
                || TextUtils.isEmpty(bizName)
                || type == null) {
            return null;
        }
        // A missing ACL service is treated as a denial, so the method returns null instead of
        // storage.
        final IACLService aclService = WatlasContext.getServiceRegistry().getAclService();
        if(aclService != null
                && aclService.isAuthorizedForOperation(aclSourceInfo, "watlas_storage", 1, null)) {
            return getSpStorage(bizName, type);
        }
        return null;
    }

    @Nullable
    @Override
    public ISpStorage getSpStorageWithAcl(ACLSourceInfo aclSourceInfo, ISpStorage.SpStorageType type) {
        // Uses defaultBizName "watlas", so a MEMORY request opens the file
        // SP_WEEX_MEM_CACHEwatlas.
        return getSpStorageWithAcl(aclSourceInfo, defaultBizName, type);
    }

    @Nullable
    @Override
    public IApiStorage getApiStorage(String bizName) {
        synchronized (this) {
            // Logged on every call, not only in debug mode as in the other getters.
            Logger.debug("WatlasService", "getApiStorage. bizName:" + bizName);
            if(TextUtils.isEmpty(bizName)) {
                return null;
            }
            IApiStorage apiStorage = apiStorages.get(bizName);
            if(apiStorage == null) {
                // One bizName always maps to one ApiStorageImpl, so its lazily built cache is
                // shared by all callers.
                apiStorage = new ApiStorageImpl(bizName);
                apiStorages.put(bizName, apiStorage);
            }
            return apiStorage;
        }
    }

    @Nullable
    @Override
    public IApiStorage getApiStorageWithAcl(ACLSourceInfo aclSourceInfo, String bizName) {
        if(WatlasContext.getConfig().isDebugMode()) {
            Logger.debug("WatlasService", "getApiStorageWithAcl. bizName:" + bizName + " aclInfo:" + JsonUtils.toJsonString(aclSourceInfo));
        }
        if(aclSourceInfo == null
                || TextUtils.isEmpty(bizName)) {
            return null;
        }
        final IACLService aclService = WatlasContext.getServiceRegistry().getAclService();
        if(aclService != null
                && aclService.isAuthorizedForOperation(aclSourceInfo, "watlas_storage", 1, null)) {
            return getApiStorage(bizName);
        }
        return null;
    }

    //  主进程启动时清空上次记录的内存存储
    private void clearMemoryCache() {
        Logger.info("WatlasService", "clear  memory cache");
        // Only the main process empties memory files; in other processes the recorded files are
        // left as they are.
        if(!ProcessUtils.isMainProcess(context)) {
            Logger.info("WatlasService", "ignore clear, it is not main process");
            return;
        }
        Map<String, ?> all = getAppConfigStorage().getAll();
        List<String> removeKeys = new ArrayList<>();
        // Only keys with the memory prefix are cleared; other entries in the app config file stay.
        for(String key : all.keySet()) {
            if(key.startsWith(SP_WEEX_MEM_CACHE)) {
                Logger.warn("WatlasService", "clear  memory cache for key:" + key);
                removeKeys.add(key);
                // The recorded key is the full file name, so a fresh SpStorageImpl opens that
                // exact file and empties it.
                new SpStorageImpl(context, key).clear();
            }
        }
        // Records are removed in a second pass, after the scan over the getAll map has finished;
        // appConfigStorage is non-null here because getAppConfigStorage built it above.
        for(String key : removeKeys) {
            appConfigStorage.remove(key);
        }
    }
}
