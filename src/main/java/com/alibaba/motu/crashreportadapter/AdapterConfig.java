package com.alibaba.motu.crashreportadapter;

/**
 * Holds the controller that the crash-report adapter reads its config from.
 */
public class AdapterConfig {

    private static final AdapterConfig INSTANCE = new AdapterConfig();

    private volatile AdapterController configListener;

    public static AdapterConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigListener(AdapterController controller) {
        this.configListener = controller;
    }

    /** The current config text, or null while no controller is set or it has none. */
    public String getConfig() {
        AdapterController controller = configListener;
        return controller == null ? null : controller.getConfig();
    }
}
