package com.quanonix.ticket.common.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's keys as its manifest ships them, in meta-data named {group}channelCode and
 * {group}securityAppKey; a missing key reads as "".
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    /**
     * The channel code, then the security app key.
     */
    public static String[] loadKeys(Context context, String group) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new String[]{read(metaData, group + "channelCode"), read(metaData, group + "securityAppKey")};
    }

    private static String read(Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
