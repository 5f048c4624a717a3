/*
 * Listens for changes to system config keys and turns the CoreManager plugin on when the
 * "sw_plugin" key becomes true; it never turns the plugin off.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.CoreManager;

/**
 * Switch plugin online.
 * 
 */
public class SwPluginListener implements SystemConfigMgr.IKVChangeListener{
    public static final String SW_PLUGIN_KEY = "sw_plugin";
    @Override
    public void onChange(String key, String value) {
        // The key match ignores case, so "SW_PLUGIN" also triggers this branch.
        if(SW_PLUGIN_KEY.equalsIgnoreCase(key)){
            boolean swPlugin = false;
            try{
                // Only "true" in any letter case gives true; null or any other text leaves the
                // flag false.
                swPlugin = Boolean.parseBoolean(value);
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (swPlugin) {
                CoreManager.getInstance().turnOnPlugin();
            }
        }
        
    }
}
