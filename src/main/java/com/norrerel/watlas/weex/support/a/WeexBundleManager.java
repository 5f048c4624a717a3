/*
 * Keeps the in-memory bundle configs and the per-biz scheme configs. At construction, for each biz
 * the store lists, it picks a config. It keeps the persisted one if its appVersion matches the
 * current app version and the store reports no update is needed; otherwise it falls back to the
 * store's preload config. An accepted config goes into the bundle repository, and its schemeConfig
 * entries are stored one per scheme as JSON. updateBundle merges a new config with the preload one
 * and rebuilds its schemes, and findSchemeConfig serves lookups only for bizs held in the bundle
 * repository. The WeexFacade instance must be set before construction.
 */
package com.norrerel.watlas.weex.support.a;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.util.AppVersionUtil;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.norrerel.watlas.weex.support.util.JsonUtil;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.util.WeexMonitor;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Manages all weex bundles and their scheme configs.
 */
public class WeexBundleManager {

    /**
     * a tag to log
     */
    private final String logTag = WeexDefaults.TAG_PREFIX + "WeexBundleManager";

    /**
     * In-memory configs keyed by biz name; these supply the path, file, version and root lookups.
     */
    private final BundleRepository bundleRepository = new BundleRepository();

    /**
     * Per-biz scheme configs, each built from the JSON written by initSchemes.
     */
    private final SchemeRepository schemeRepository = new SchemeRepository();
    /**
     * Supplies the biz names, preload configs and update flags, and is released in release().
     */
    private final BundleStore bundleStore;

    public WeexBundleManager(BundleStore store) {
        this.bundleStore = store;
        // Bundles load during construction, so this reaches WeexFacade.getInstance() at that
        // point.
        initBundles();
    }

    /**
     * @return the all bundle root path
     */
    public String getBundleRoot() {
        return bundleRepository.getBundleRoot();
    }

    /**
     * Example: version name "5.2.0" with suffix "beta" gives "app-5.2.0-beta". With an empty
     * suffix it gives "app-5.2.0".
     */
    private String buildAppTag() {
        String tagSuffix = bundleRepository.getTagSuffix();
        if (!TextUtils.isEmpty(tagSuffix)) {
            return "app-" + AppVersionUtil.getVersionName(WatlasContext.getApplication()) + "-" + tagSuffix;
        }
        return "app-" + AppVersionUtil.getVersionName(WatlasContext.getApplication());
    }

    private void initBundles() {

        Logger.d(logTag, "init bundles");

        Set<String> bizNames = bundleStore.getBizNames();
        for (String bizName : bizNames) {
            initBundle(bizName);
        }

        Logger.d(logTag, "init bundles finished");
        LogService.log("weex.support", logTag, "init bundles finished");
    }

    private void initBundle(String bizName) {
        Logger.e(logTag, "init bundle for bizName:" + bizName);
        LogService.log("weex.support", logTag, "init bundle for bizName:" + bizName);
        // The config persisted by an earlier update, read through the facade's settings holder.
        WeexBundleConfig config = WeexFacade.getInstance().getResourceManager().getBundleConfig(bizName);
        if (config != null) {
            String currAppVersion = WeexDefaults.getAppVersion();
            String cacheConfigAppVersion = config.appVersion;
            // A persisted config is dropped, and removed from storage, when its appVersion differs
            // or the store flags the biz. For example, saved "5.1" against current "5.2" falls
            // back to the preload config. A saved config with a null appVersion never matches.
            if (!currAppVersion.equalsIgnoreCase(cacheConfigAppVersion) ||
                    // 外方方式的兜底
                    bundleStore.needsUpdate(bizName)) {
                Logger.i(logTag, "cached config's appVersion is not matched new appVersion. bizName:" + bizName + "  cacheConfigAppVersion:" + cacheConfigAppVersion + "   currAppVersion:" + currAppVersion);
                Logger.i(logTag, "delete old weex bundle config");
                LogService.log("weex.support", logTag, "cached config's appVersion is not matched new appVersion. bizName:" + bizName + "  cacheConfigAppVersion:" + cacheConfigAppVersion + "   currAppVersion:" + currAppVersion);
                LogService.log("weex.support", logTag, "delete old weex bundle config");
                WeexFacade.getInstance().getResourceManager().removeBundleConfig(bizName);
                config = null;
            }
        }

        if (config == null) {
            // load from preload file
            config = bundleStore.getPreloadConfig(bizName);
            if (config != null) {
                Logger.d(logTag, "use preload config for bizName:" + bizName);
                LogService.log("weex.support", logTag, "use preload config for bizName:" + bizName);
            }
        }

        if (config != null) {
            // The config is stored before its schemes are built.
            bundleRepository.put(config);

            initSchemes(config);

        } else {
            Logger.i(logTag, "no bundle found for:" + bizName);
            LogService.log("weex.support", logTag, "no bundle found for:" + bizName);
        }

        Logger.e(logTag, "init bundle for bizName:" + bizName + "  finished");
        LogService.log("weex.support", logTag, "init bundle for bizName:" + bizName + "  finished");
    }

    /**
     * init all the schemes from config
     *
     * @param config which contains bundlePath
     */
    private void initSchemes(WeexBundleConfig config) {

        if (config == null || TextUtils.isEmpty(config.bizName)) {
            Logger.d(logTag, "init bundle scheme,invalid params");
            return;
        }

        Map<String, Object> schemeConfigs = config.schemeConfig;
        // This returns before clearing, so a config without schemes leaves the biz's existing
        // schemes in place.
        if (schemeConfigs == null || schemeConfigs.size() == 0) {
            Logger.d(logTag, "init bundle scheme,invalid params, no scheme config");
            LogService.log("weex.support", logTag, "init bundle scheme,invalid params, no scheme config");
            return;
        }
        Logger.e(logTag, "init bundle scheme for bizName:" + config.bizName);
        // The biz's old schemes are cleared first, so schemes missing from the new config are
        // removed.
        schemeRepository.clearSchemes(config.bizName);

        Iterator<String> schemeIt = schemeConfigs.keySet().iterator();
        while (schemeIt.hasNext()) {
            String scheme = schemeIt.next();
            Object schemeConfigObj = schemeConfigs.get(scheme);
            if (schemeConfigObj != null) {
                // Each scheme's value is serialized to JSON on its own. Null values are skipped
                // and logged.
                String singleSchemeJson = JsonUtil.getInstance().toJson(schemeConfigObj);
                schemeRepository.putSchemeConfig(config.bizName, scheme, singleSchemeJson);
            } else {
                Logger.i(logTag, "error,  scheme not has valid config. scheme:" + scheme);
                LogService.log("weex.support", logTag, "error,  scheme not has valid config. scheme:" + scheme);
            }
        }

        Logger.e(logTag, "init bundle scheme for bizName:" + config.bizName + "  finished");
        LogService.log("weex.support", logTag, "init bundle scheme for bizName:" + config.bizName + "  finished");
    }

    /**
     * @return the scheme config stored for this bizName and scheme
     */
    private BaseSchemeConfig getSchemeConfig(String bizName, String scheme) {
        return schemeRepository.getSchemeConfig(bizName, scheme);
    }

    /**
     * remove all the bundles, then init them again
     */
    public void clearAll() {
        Logger.e(logTag, "clear all weex bundle");
        LogService.log("weex.support", logTag, "clear all weex bundle");
        // clear all cached bundle
        bundleRepository.clear();

        schemeRepository.clear();
        WeexFacade.getInstance().getResourceManager().clearBundleConfig();

        Logger.e(logTag, "clear all weex bundle finished");
        LogService.log("weex.support", logTag, "clear all weex bundle finished");
        initBundles();
    }

    /**
     * reset bundle config for specific bizName
     *
     * @param bizName reset the bundleConfig of this specific bizName
     */
    public void resetBundle(String bizName) {
        // Same as clearAll, but for one biz. The persisted config is removed before initBundle
        // reads it.
        Logger.e(logTag, "reset weex bundle");
        LogService.log("weex.support", logTag, "reset weex bundle");
        bundleRepository.remove(bizName);
        schemeRepository.clearSchemes(bizName);
        WeexFacade.getInstance().getResourceManager().removeBundleConfig(bizName);
        initBundle(bizName);

        Logger.e(logTag, "reset weex bundle finished");
        LogService.log("weex.support", logTag, "reset weex bundle finished");
    }

    /**
     * @return schemeConfig, null if there's no
     */
    @Nullable
    public BaseSchemeConfig findSchemeConfig(String bizName, String scheme) {
        // Returns null for a biz missing from the bundle repository, even if schemes were stored
        // for it.
        BaseSchemeConfig config = null;
        WeexBundleConfig bundleConfig = bundleRepository.getBundleConfig(bizName);

        if (bundleConfig != null) {
            config = schemeRepository.getSchemeConfig(bizName, scheme);
            // 当前使用了外方案的，才需要对localBundle进行兜底
            if (config != null && bundleConfig.useLocalPrePath) {
                Logger.d(logTag, "try to set local prepath for bizName:" + bizName + " scheme:" + scheme);
                config.applyLocalPrePath(WeexDefaults.getLocalPrePath(bizName));
            }
        } else {
            Logger.i(logTag, "bizName has not inited in mBundleRepository. so ignore any SchemeConfig about this bizName:" + bizName);
            LogService.log("weex.support", logTag, "bizName has not inited in mBundleRepository. so ignore any SchemeConfig about this bizName:" + bizName);
        }
        return config;
    }


    /**
     * update the schemeConfig right now
     */
    public void updateScheme(String bizName, String scheme, Object schemeConfig) {
        Logger.d(logTag, "update scheme config for:" + bizName + "  scheme:" + scheme);
        // A null config is ignored. The update is also ignored when the biz is unknown or has no
        // schemeConfig map, so a biz that started with no schemes never gains one here.
        if (schemeConfig == null) {
            return;
        }
        WeexBundleConfig bundleConfig = bundleRepository.getBundleConfig(bizName);
        if (bundleConfig != null && bundleConfig.schemeConfig != null) {
            // The stored config's map is changed in place, then the whole config goes through
            // updateBundle again.
            bundleConfig.schemeConfig.put(scheme, schemeConfig);
            // updateBundle
            updateBundle(bundleConfig);
        }
    }

    /**
     * The preload config is fetched only for a non-empty bizName. The result is true exactly when
     * merge returns non-null, which also rebuilds that biz's schemes. WeexBundleUpdateHelper binds
     * local files only on true.
     */
    public boolean updateBundle(WeexBundleConfig bundle) {
        Logger.e(logTag, "update bundle");
        WeexBundleConfig preloadConfig = null;
        if (bundle != null && !TextUtils.isEmpty(bundle.bizName)) {
            preloadConfig = bundleStore.getPreloadConfig(bundle.bizName);
        }

        WeexBundleConfig mergedBundle = bundleRepository.merge(bundle, preloadConfig);
        if (mergedBundle != null) {
            initSchemes(mergedBundle);
            return true;
        } else {
            Logger.e(logTag, "update bundle finished");
            return false;
        }
    }


    public String getBundlePath(String bizName) {
        return bundleRepository.getBundlePath(bizName);
    }

    public String getBundleFile(String bizName) {
        return bundleRepository.getBundleFile(bizName);
    }

    public String getBundleVersion(String bizName) {
        return bundleRepository.getBundleVersion(bizName);
    }


    /**
     * call commit success with version action.
     */
    public void reportVersion() {
        // Commits the version metric with the tag from buildAppTag.
        WeexMonitor.commitSuccess("hotpatch", "version", "version", buildAppTag());
    }

    /**
     * Releases the scheme and bundle repositories and the bundle store.
     */
    public void release() {
        schemeRepository.release();
        bundleRepository.release();
        bundleStore.release();
    }

}
