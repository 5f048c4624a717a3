/*
 * Pairs a module export name with a WatlasWXModule subclass; WeexBootstrap passes both straight to
 * WXSDKEngine.registerModule, and with no setters an entry keeps the values it was built with.
 */
package com.norrerel.watlas.weex.base;

public class WeexModuleEntry {

    private String name;
    private Class<? extends WatlasWXModule> moduleClass;

    public String getName() {
        return this.name;
    }

    public Class<? extends WatlasWXModule> getModuleClass() {
        return this.moduleClass;
    }

    public WeexModuleEntry(String name, Class<? extends WatlasWXModule> moduleClass) {
        this.name = name;
        this.moduleClass = moduleClass;
    }
}
