/*
 * Singleton that owns the prefetch pieces and decides whether prefetching is on. init sets up the
 * ThunderBird library and calls the H5 and Weex registration hooks. It then builds one Prefetcher
 * shared by the navigator helper and both adapters, and asks the helper for the prefetch config.
 * Prefetching stays disabled until that request succeeds with a non-empty config version, and in
 * debug mode a user switch can also turn it off. Config data itself lives in
 * PrefetchConfigManager, which reloads the last saved config on creation.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch;

import android.content.Context;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ToastUtil;
import com.alibaba.fastjson.JSONArray;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.dataprefetch.adapter.H5PrefetchAdapter;
import com.norrerel.watlas.commonui.ext.dataprefetch.adapter.WeexPrefetchAdapter;
import com.norrerel.watlas.commonui.ext.dataprefetch.h5.H5PrefetchRegistrar;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchPageItem;
import com.norrerel.watlas.commonui.ext.dataprefetch.weex.MovieproWeexMtopModule;
import com.zenvelix.thunderbird.ThunderBird;

import java.util.List;

public class DataPrefetch {

    public static final String TAG = "DataPrefetch";

    private static DataPrefetch instance;

    private final NavigatorHelper dispatcher;
    private final PrefetchConfigManager configManager;
    private final H5PrefetchAdapter prefetchAdapter;
    private final WeexPrefetchAdapter dataAdapter;

    /**
     * False until a config callback succeeds; read by isPrefetchEnabled.
     */
    private boolean enablePrefetch = false;
    /**
     * Only consulted in debug mode.
     */
    private boolean userSwitchOn = true;

    private final IDataPrefetchHelper helper;


    private DataPrefetch(IDataPrefetchHelper helper) {
        Prefetcher prefetcher = new Prefetcher();
        configManager = new PrefetchConfigManager();
        dispatcher = new NavigatorHelper(prefetcher, configManager);
        prefetchAdapter = new H5PrefetchAdapter(prefetcher);
        dataAdapter = new WeexPrefetchAdapter(prefetcher);

        this.helper = helper;
    }

    public IDataPrefetchHelper getHelper() {
        return helper;
    }

    /**
     * Repeated calls are ignored once an instance exists, and the class lock keeps two threads
     * from initializing twice.
     */
    public static synchronized void init(Context context, IDataPrefetchHelper helper) {
        if (instance == null) {
            Logger.d(TAG, "init");
            ThunderBird.init(context);
            // 调试模式下开启日志
            ThunderBird.setLogEnabled(WatlasContext.getConfig().isDebugMode());
            // 注册H5预加载Adapter
            H5PrefetchRegistrar.register();
            // 注册Weex预加载Mtop Moudle
            MovieproWeexMtopModule.register();

            instance = new DataPrefetch(helper);
            instance.onInit();
        }
    }

    private void onInit() {
        fetchPrefetchConfig();
    }

    /**
     * Null until init has run.
     */
    public static DataPrefetch getInstance() {
        return instance;
    }

    //调试模式下的预加载开关
    public void toggleUserSwitch() {
        userSwitchOn = !userSwitchOn;
        ToastUtil.show(WatlasContext.getApplication(), "预加载" + (userSwitchOn ? "开启" : "关闭"));
    }

    /**
     * With a null helper nothing is requested and prefetching stays disabled. The currently held
     * config version, which may be null, is passed to the helper.
     */
    public void fetchPrefetchConfig() {
        if (helper != null) {
            helper.getPrefetchConfig(configManager.getConfigVersion(), new IPrefetchConfigUpdateCallback() {
                @Override
                public void onSuccess(String prefetchConfigVersion, List<PrefetchPageItem> prefetchPageList) {
                    Logger.d("watlas", "update prefetch config success. version:" + prefetchConfigVersion);
                    // A non-empty version enables prefetching even if the list is null. The config
                    // is only replaced when both are present, so a success with an empty version
                    // disables prefetching but keeps the old config.
                    setEnablePrefetch(!TextUtils.isEmpty(prefetchConfigVersion));
                    if (!TextUtils.isEmpty(prefetchConfigVersion) && prefetchPageList != null) {
                        configManager.setConfig(prefetchConfigVersion, prefetchPageList);
                    }
                }

                @Override
                public void onError(String error) {
                    Logger.i("watlas", "update prefetch config errror");
                    setEnablePrefetch(false);
                }
            });
        }
    }

    private void setEnablePrefetch(boolean enablePrefetchIn) {
        Logger.e(TAG, "setEnablePrefetch:" + enablePrefetchIn);
        this.enablePrefetch = enablePrefetchIn;
    }

    /**
     * Example: in debug mode with a loaded config and the switch toggled off, this returns false.
     * Outside debug mode the switch is ignored.
     */
    public static boolean isPrefetchEnabled() {
        if (WatlasContext.getConfig().isDebugMode()) {
            return instance != null && instance.enablePrefetch && instance.userSwitchOn;
        } else {
            return instance != null && instance.enablePrefetch;
        }
    }

    public NavigatorHelper getDispatcher() {
        return dispatcher;
    }

    public H5PrefetchAdapter getPrefetchAdapter() {
        return prefetchAdapter;
    }

    public WeexPrefetchAdapter getDataAdapter() {
        return dataAdapter;
    }

    /**
     * Returns null for an empty id or an id not found in the current config.
     */
    public JSONArray getPrefetchData(String prefetchID) {
        if (configManager != null && !TextUtils.isEmpty(prefetchID)) {
            return configManager.getPrefetchData(prefetchID);
        }
        return null;
    }

    /**
     * Sends the config to the Weex debug reporter and does nothing outside debug mode.
     */
    public void syncToWeex() {
        if (configManager != null && WatlasContext.getConfig().isDebugMode()) {
            configManager.pushToWeex();
        }
    }

}
