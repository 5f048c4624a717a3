/*
 * Process-wide singleton that wires the weex support parts together. init builds it once: the
 * constructor creates the settings holder, the update helper and a shared downloader. setup then
 * creates a BundleStore and hands it to the bundle manager and the bundle loader, and gives the
 * downloader to the hotpatch manager and the loader. getInstance returns null until init has run.
 * reload and destroy act on the objects that setup created.
 */
package com.norrerel.watlas.weex.support;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.support.a.BundleStore;
import com.norrerel.watlas.weex.support.a.WeexBundleManager;
import com.norrerel.watlas.weex.support.b.WeexBundleLoader;
import com.norrerel.watlas.weex.support.hotpatch.WeexHotpatchManager;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.util.SettingUtil;
import com.norrerel.watlas.weex.support.widget.IDownloader;
import com.norrerel.watlas.weex.support.widget.WeexFileDownloader;

public class WeexFacade {

    private static String TAG = "AWeexFacade";

    private static WeexFacade instance;

    /**
     * Only the first call builds the instance. Later calls log and ignore their context.
     */
    public static void init(Context ctx) {
        if (instance == null) {
            LogService.log("weex.support", TAG, "init weex");
            // instance is assigned before setup runs because the WeexBundleManager constructor
            // calls WeexFacade.getInstance().getResourceManager(). Reversing these two lines would
            // make that call see null.
            instance = new WeexFacade(ctx);
            instance.setup(ctx);
        } else {
            Logger.i(TAG, " already has been inited");
            LogService.log("weex.support", TAG, " already has been inited");
        }

    }

    /**
     * A single downloader is shared by the hotpatch manager and the bundle loader.
     */
    private final IDownloader downloader;

    /**
     * need to reload when update
     */
    private BundleStore bundleStore;

    /**
     * need to reload when update
     */
    private WeexBundleManager bundleManager;

    private WeexHotpatchManager updateChecker;
    /**
     * need to reload when update
     */
    private WeexBundleLoader bundleLoader;
    /**
     * Holds the persisted bundle configs that WeexBundleManager reads and removes by biz name. It
     * is created in the constructor so it exists before setup needs it.
     */
    private final SettingUtil resourceManager;
    private final WeexBundleUpdateHelper bundleUpdateHelper;

    private final String appVersion;


    private WeexFacade(Context context) {
        // Logger's debug flag follows the Watlas debug mode once, when the instance is built.
        Logger.debug = WatlasContext.getConfig().isDebugMode();
        appVersion = WeexDefaults.getAppVersion();
        resourceManager = new SettingUtil(context);
        bundleUpdateHelper = new WeexBundleUpdateHelper(context);
        downloader = new WeexFileDownloader(context);
    }

    private void setup(Context context) {

        // The store is created first because the bundle manager and the loader both take it, and
        // the manager reads bundles from it in its constructor.
        bundleStore = new BundleStore(context, resourceManager);
        updateChecker = new WeexHotpatchManager(appVersion, downloader);
        bundleManager = new WeexBundleManager(bundleStore);
        bundleLoader = new WeexBundleLoader(context, downloader);
        bundleLoader.setBundleStore(bundleStore);
    }


    /**
     * Saves and applies a downloaded bundle zip for the given biz.
     *
     * @param updateInfo expected bundle version, or null to skip the version check
     * @param downloadFilePath path of the downloaded zip file
     */
    public void updateBundle(@NonNull String bizName, @Nullable String updateInfo,
                             String downloadFilePath) {
        // Runs the unzip, validation and apply steps synchronously on the calling thread.
        bundleUpdateHelper.saveBundleZip(bizName, updateInfo, downloadFilePath);
    }

    public static WeexFacade getInstance() {
        return instance;
    }

    public WeexHotpatchManager getUpdateChecker() {
        return updateChecker;
    }

    public WeexBundleLoader getBundleLoader() {
        return bundleLoader;
    }

    public WeexBundleManager getBundleManager() {
        return bundleManager;
    }

    public SettingUtil getResourceManager() {
        return resourceManager;
    }

    /**
     * The store reloads first, so that clearAll re-initializes bundles from the new store state.
     * The loader's cache is cleared, and the store is set on the loader again afterwards.
     */
    public void reload() {

        bundleStore.reload();
        bundleLoader.clearCache();

        bundleManager.clearAll();
        bundleLoader.setBundleStore(bundleStore);
    }

    /**
     * Releases the loader, then the manager, which also releases the bundle store, then clears the
     * hotpatch cache. instance is not reset, so getInstance still returns this object.
     */
    public void destroy() {
        bundleLoader.release();
        bundleManager.release();
        updateChecker.clearHotpatchCache();
    }

}
