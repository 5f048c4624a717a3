/*
 * Reads the device's OpenGL ES version once through ActivityManager and caches it, with a derived
 * level, in public fields. Until readGlVersion has run, glVersion and level hold their defaults of
 * 0. levelFromVersion turns the float into the level.
 */
package com.ali.gl.version;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;


public class GlVersion {
    public int level;
    public float glVersion = 0F;

    /**
     * Returns at once if a version is already cached or the context is null. If the lookup throws,
     * or reports no version string, 2.0 is stored, which gives level 3.
     */
    public void readGlVersion(Context context) {
        if (glVersion != 0) {
            return;
        }
        if (context == null) {
            return;
        }
        float version = 2.0f;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am.getDeviceConfigurationInfo();
            String glEsVersion = info.getGlEsVersion();
            if (glEsVersion != null) {
                version = Float.parseFloat(glEsVersion);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        glVersion = version;
        level = levelFromVersion(glVersion);
    }

    // Maps an OpenGL ES version to a level; versions not matched below fall back to 8
    public int levelFromVersion(float version) {
        // Example: 3.1 fails the first three tests and matches version >= 3.1f, so it returns 7.
        if (version > 4) {
            return 10;
        } else if (version >= 4) {
            return 9;
        } else if (version >= 3.2) {
            return 8;
        } else if (version >= 3.1f) {
            return 7;
        } else if (version >= 3) {
            return 6;
        } else if (version >= 2) {
            return 3;
        }

        return 8;
    }
}
