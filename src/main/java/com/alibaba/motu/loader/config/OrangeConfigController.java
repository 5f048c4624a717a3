/*
 * Supplies the adapter's config string from the Orange config service, reading group
 * motu_adapter_config and key config. registerConfigListener installs a listener that refreshes
 * the cached string whenever that group changes. getConfig returns the cache when it is non-empty
 * and otherwise reads Orange directly, caching any non-empty result.
 */
package com.alibaba.motu.loader.config;

import android.util.Log;

import com.alibaba.motu.crashreportadapter.AdapterController;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;

/**
 * 监听orange上关于配置项的改变
 */
public class OrangeConfigController implements AdapterController {

    private static  String GROUP_NAME = "motu_adapter_config";

    private static  String CONFIG_KEY = "config";

    /**
     * Written by getConfig after a successful read and by ConfigListener on each update of the
     * group.
     */
    private String cachedConfig = null;


    @Override
    public void registerConfigListener() {
        Log.e("MotuAdapter", "regist orange listener start");
        OrangeConfig orangeConfig = OrangeConfig.getInstance();
        // The listener is an inner-class instance, so its updates land in this controller's cache.
        orangeConfig.registerListener(new String[]{GROUP_NAME}, new ConfigListener(GROUP_NAME,CONFIG_KEY));
        Log.e("MotuAdapter", "regist orange listener end");
    }


    @Override
    public String getConfig() {
        // Any exception from Orange is printed, and the method falls through to return null.
        try{
            if(cachedConfig != null  && cachedConfig.length() > 0){
                return cachedConfig;
            }else{
                String content = OrangeConfig.getInstance().getConfig(GROUP_NAME,CONFIG_KEY,null);

                // A null result and an empty string are both treated as no config and are not
                // cached.
                if(content != null && content.length() > 0){
                    cachedConfig = content;
                    Log.e("MotuAdapter", "get config "+cachedConfig);
                    return content;
                }else{
                    Log.e("MotuAdapter", "cannot get the config content groupName "+GROUP_NAME+" key is "+CONFIG_KEY);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    class ConfigListener implements OrangeConfigListenerV1 {

        private String groupName = null;
        private String configKey = null;

        ConfigListener(String groupName,String key){
            this.groupName = groupName;
            this.configKey = key;
        }

        @Override
        public void onConfigUpdate(String namespace, boolean b) {
            // Only updates to the registered group refresh the cache; the boolean argument is not
            // used.
            if(namespace != null && namespace.equals(groupName)){
                String content = OrangeConfig.getInstance().getConfig(groupName,configKey,null);
                // This can store null or empty content, which makes the next getConfig call read
                // from OrangeConfig again.
                cachedConfig = content;
                Log.e("MotuAdapter", "get config "+cachedConfig);
            }

        }
    }


}
