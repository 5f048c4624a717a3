/*
 * Reacts to a config update only when the map holds a non-null "tpk" value. It hands that value to
 * CoreManager and then stores the resulting md5 in ConfigValueStore under "tpk_md5".
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.CoreManager;

import java.util.Map;

/**
 * tpk config
 *
 */
public class TpkConfigHandler extends ConfigHandler {


    @Override
    public void onConfigUpdate(String nameSpace, Map<String, String> configMap) {
        if (configMap.containsKey("tpk")) {
            String tpkEntry = configMap.get("tpk");
            if (tpkEntry != null) { // 需要更新的key
                CoreManager.getInstance().updateTpk(tpkEntry);
                // The md5 is read after updateTpk, so it reflects the value just applied.
                ConfigValueStore.put("tpk_md5", CoreManager.getInstance().getTpkMd5());
            }
        }
    }

    @Override
    public String[] getTableNames() {
        // A new one-element array on each call, naming only "ut_bussiness".
        return new String[]{"ut_bussiness"};
    }

    @Override
    public void onUserChanged(String oldUserName) {
        super.onUserChanged(oldUserName);
    }
}
