package com.norrerel.watlas.weex.support.schemeconfig;

/**
 * The container a scheme opens, named in its config's containerType, with the config class it
 * reads.
 */
public enum SchemeContainerType {
    SINGLE_WEEX("singleWeex", SingleWeexSchemeConfig.class),
    TAB_WEEX("tabWeex", TabWeexSchemeConfig.class),
    TAB_CONTAINER("tabContainer", TabContainerSchemeConfig.class),
    POPUP_WEEX("popupWeex", PopupWeexSchemeConfig.class),
    UNKNOWN("unknown", null);

    private final String containerName;
    private final Class<? extends BaseSchemeConfig> configClass;

    SchemeContainerType(String containerName, Class<? extends BaseSchemeConfig> configClass) {
        this.containerName = containerName;
        this.configClass = configClass;
    }

    public String getContainerName() {
        return containerName;
    }

    public Class<? extends BaseSchemeConfig> getConfigClass() {
        return configClass;
    }

    /** Names match ignoring case; anything else is UNKNOWN. */
    public static SchemeContainerType mapStringToValue(String name) {
        for (SchemeContainerType type : values()) {
            if (type.containerName.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
