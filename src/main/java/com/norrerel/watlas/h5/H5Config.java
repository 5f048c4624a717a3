package com.norrerel.watlas.h5;

import android.os.Build;
import android.text.TextUtils;

/**
 * H5 settings: the device models (comma-separated) whose web views run without hardware
 * acceleration.
 */
public class H5Config {
    public static String hardwareAccelerationBlackList = "";

    public static boolean isBackListed() {
        if (TextUtils.isEmpty(hardwareAccelerationBlackList) || Build.MODEL == null) {
            return false;
        }
        for (String model : hardwareAccelerationBlackList.split(",")) {
            if (Build.MODEL.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }
}
