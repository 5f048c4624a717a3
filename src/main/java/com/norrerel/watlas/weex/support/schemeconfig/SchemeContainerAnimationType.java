package com.norrerel.watlas.weex.support.schemeconfig;

/**
 * How a container page comes in and goes out: sliding from the right (the default) or from the
 * bottom.
 */
public enum SchemeContainerAnimationType {
    DEFAULT("default"), LEFT_RIGHT("leftRight"), UP_DOWN("upDown");

    private final String name;

    SchemeContainerAnimationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Names match ignoring case; anything else is DEFAULT. */
    public static SchemeContainerAnimationType mapToValue(String name) {
        for (SchemeContainerAnimationType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
