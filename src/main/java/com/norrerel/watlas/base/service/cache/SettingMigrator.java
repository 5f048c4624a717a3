/*
 * Moves four known keys from the default local store (empty group) into the "moviepro" local
 * store. It is run by SettingCacheManager.init after the singleton exists.
 */
package com.norrerel.watlas.base.service.cache;

import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;

public class SettingMigrator {
    void migrateAll() {
        Logger.d("aweex_SettingUtilTmpBizAdapter", " check copy old setting");
        migrateKey("@has-close-presell-icon");
        migrateKey("@weex-cache-userInfo-key");
        migrateKey("@movie-search-input-histories");
        migrateKey("@user-follow-cinemas");
    }

    /**
     * A value already present in "moviepro" is kept and not overwritten, but the old key is
     * removed either way. Any exception is logged and skipped, so one bad key does not stop the
     * others.
     */
    private void migrateKey(String key) {
        try {
            String oldValue = SettingCacheManager.localCache("").getString(key);
            if (oldValue != null) {
                Logger.i("aweex_SettingUtilTmpBizAdapter", "old value:" + oldValue);
                if (TextUtils.isEmpty(SettingCacheManager.localCache("moviepro").getString(key))) {
                    Logger.i("aweex_SettingUtilTmpBizAdapter", "move old value to new setting for key:" + key);
                    SettingCacheManager.localCache("moviepro").put(key, oldValue);
                }

                // remove old key
                Logger.i("aweex_SettingUtilTmpBizAdapter", "delete old setting for key:" + key);
                SettingCacheManager.localCache("").remove(key);
            }
        } catch (Exception e) {
            Logger.d("aweex_SettingUtilTmpBizAdapter", "" + e);
        }
    }
}
