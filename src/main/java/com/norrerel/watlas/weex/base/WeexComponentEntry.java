package com.norrerel.watlas.weex.base;

import com.taobao.weex.ui.component.WXComponent;

/**
 * Pairs the page-side element name with the component class registered under it.
 */
public class WeexComponentEntry {

    private final String name;
    private final Class<? extends WXComponent> componentClass;

    public WeexComponentEntry(String name, Class<? extends WXComponent> componentClass) {
        this.name = name;
        this.componentClass = componentClass;
    }

    public String getName() {
        return name;
    }

    public Class<? extends WXComponent> getComponentClass() {
        return componentClass;
    }
}
