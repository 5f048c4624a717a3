package com.alibaba.motu.crashreportadapter;

/** Source of the crash-report adapter's remote config. */
public interface AdapterController {
    void registerConfigListener();

    String getConfig();
}
