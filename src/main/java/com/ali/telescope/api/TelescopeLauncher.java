/*
 * Decides at application start whether to run the Telescope monitor, using switch and sample
 * values cached in default SharedPreferences, and separately turns on OOM watching. init reads
 * those cached values, samples with a random draw, then starts Telescope along with a
 * force-finish-activity report callback, and finally registers an Orange listener. The listener
 * copies the remote "telescope" config into the same preferences, so remote changes only take
 * effect on a later init call. globalApplication is static so that the static listener can reach
 * the preferences, and init sets it before registering the listener.
 */
package com.ali.telescope.api;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ali.telescope.common.Constants;
import com.ali.telescope.internal.plugins.memleak.MemoryLeakBean;
import com.ali.telescope.internal.report.ReportManager;
import com.ali.watchmem.WatchmemFacade;
import com.ali.watchmem.core.WatchmemActivityManager;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

/**
 * 测试器外壳，启动逻辑
 * telescope为配置项key
 * switcher为telescope内部开关配置项key,表示测试器总开关
 * sample为telescope内部开关配置项key,表示测试器采样比例
 * oom_switcher为telescope内部开关配置项key，表示oom抓取开关
 */

public class TelescopeLauncher {

    private static final String ORANGE_NAME = "telescope";
    private static final String TELESCOPE_SWITCHER = "switcher";
    private static final String TELESCOPE_SAMPLE = "sample";
    private static final String OOM_SWITCHER = "oom_switcher";
    /**
     * Sampling rate used when nothing is cached or the remote value can't be parsed: 0.0001, about
     * one launch in ten thousand.
     */
    private static final float DEFAULT_SAMPLE = 0.0001f;
    private static final boolean OPEN = true;
    private static final String TAG = "TelescopeLauncher";

    /**
     * Set by init before configOrange runs, so OrangeListener, which has no outer instance, can
     * open the preferences.
     */
    private static Application globalApplication;
    /**
     * Per-instance guard: a second init on the same instance does nothing, but a new instance
     * would run the whole setup again.
     */
    private boolean init = false;
    private boolean isSmallVersion = false;


    /**
     * 测试器入口
     *
     * @param application 上下文对象
     * @param config      测试器配置模型
     */

    @SuppressWarnings("unused")
    public void init(Application application, Telescope.TelescopeConfig config) {
        // Below API 19 nothing is set up at all, including OOM watching and the Orange listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (!init) {
            boolean isUiStarted = false;
            globalApplication = application;
            //1 尝试判断用户当前是否为小包用户
            try {
                // An appVersion with at least three dot-separated parts marks a small-package
                // user. For example, "1.2.3" splits into three parts and qualifies, while "1.2"
                // does not.
                if (!TextUtils.isEmpty(config.appVersion) && config.appVersion.split("\\.").length >= 3) {
                    isSmallVersion = true;
                    //如果为小包用户，反射初始化ui
                    Class<?> clz = Class.forName("com.ali.telescope.ui.TelescopeUI");
                    Method method = clz.getDeclaredMethod("init", Application.class);
                    method.setAccessible(true);
                    // Calls a static init reflectively. If the class or method is absent, the
                    // exception is caught, so isUiStarted stays false while isSmallVersion is
                    // already true.
                    method.invoke(null, application);
                    isUiStarted = true;
                    //对小包用户把log级别调整到DEBUG
                    Constants.isDebug = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //2 尝试根据采样比例决定用户是否被采样到
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
            boolean enableTelescope = preferences.getBoolean(TELESCOPE_SWITCHER, true);
            // When the UI started, the rate stays 1. Because nextFloat returns values in [0,1),
            // such a user is always sampled.
            float sample = 1;
            //如果不为小包用户
            if (!isUiStarted) {
                //获取缓存中的采样比
                sample = preferences.getFloat(TELESCOPE_SAMPLE, DEFAULT_SAMPLE);
                //如果为小包用户,将采样比提高100倍
                if (isSmallVersion) {
                    // Reached only when the UI failed to start. The default 0.0001 becomes 0.01,
                    // about one launch in a hundred.
                    sample *= 100;
                }
            }
            // Both the cached switch and the random draw must pass. The switch defaults to true
            // before any remote config has been cached.
            if (enableTelescope && new Random(System.currentTimeMillis()).nextFloat() < sample) {
                initTelescope(config);
                //activity出现空指针回调并上报
                WatchmemFacade.setForceFinishActivityCallback(new WatchmemActivityManager.ForceFinishActivityCallback() {
                    @Override
                    public void callback(String context) {
                        try {
                            MemoryLeakBean memoryLeakBean = new MemoryLeakBean(
                                    System.currentTimeMillis(), "WatchmemNullActivity", context);
                            // Reports the force-finished activity as a memory-leak record carrying
                            // the given context string. Failures are only printed, so the callback
                            // never throws.
                            ReportManager.getInstance().append(memoryLeakBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            //3 单独抓取oom开关
            boolean oomEnable = preferences.getBoolean(OOM_SWITCHER, OPEN);
            // Independent of sampling and of the Telescope switch, and on by default.
            if (oomEnable) {
                WatchmemFacade.enableOomWatch(application);
            }

            //4 配置orange
            configOrange();
            // Set last, so if an earlier uncaught step throws, the next call retries the whole
            // setup.
            init = true;
        }
    }

    /**
     * 初始化测试器
     *
     * @param config 测试器配置模型
     */

    private void initTelescope(Telescope.TelescopeConfig config) {
        Telescope.start(config);
    }

    /**
     * 配置orange测试器开关
     */
    private void configOrange() {
        OrangeConfig.getInstance().getConfigs(ORANGE_NAME);
        OrangeConfig.getInstance().registerListener(new String[]{ORANGE_NAME}, new OrangeListener(), true);

    }

    /**
     * orange监听
     */
    private static class OrangeListener implements OConfigListener {

        @Override
        public void onConfigUpdate(String s, Map<String, String> map) {
            // Ignores its arguments and re-reads the whole "telescope" namespace. Nothing is
            // cached when the result is null.
            Map<String, String> config = OrangeConfig.getInstance().getConfigs(ORANGE_NAME);
            if (config != null) {
                String switcher = config.get(TELESCOPE_SWITCHER);
                // Any value except "close" or "CLOSE", including a missing key, counts as enabled.
                // The same rule applies to the OOM switch below.
                boolean hasTelescope = !"close".equals(switcher) && !"CLOSE".equals(switcher);


                String oom = config.get(OOM_SWITCHER);
                boolean hasOom = !"close".equals(oom) && !"CLOSE".equals(oom);


                // A missing or empty sample keeps the default. An unparsable string such as "abc"
                // also falls back to 0.0001.
                float sample = DEFAULT_SAMPLE;
                String sampleString = config.get(TELESCOPE_SAMPLE);
                if (!TextUtils.isEmpty(sampleString)) {
                    try {
                        sample = Float.valueOf(sampleString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sample = DEFAULT_SAMPLE;
                    }
                }

                //缓存开关
                try {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(globalApplication);
                    boolean cacheTelescope = preferences.getBoolean(TELESCOPE_SWITCHER, true);
                    boolean cacheOom = preferences.getBoolean(OOM_SWITCHER, OPEN);
                    float cacheSample = preferences.getFloat(TELESCOPE_SAMPLE, DEFAULT_SAMPLE);
                    //如果发生变化
                    if (cacheTelescope != hasTelescope || cacheOom != hasOom || cacheSample != sample) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(TELESCOPE_SWITCHER, hasTelescope);
                        editor.putBoolean(OOM_SWITCHER, hasOom);
                        editor.putFloat(TELESCOPE_SAMPLE, sample);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
