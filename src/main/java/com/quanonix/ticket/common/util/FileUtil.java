package com.quanonix.ticket.common.util;

import java.io.File;

/**
 * Fixed file in the app's temporary folder (java.io.tmpdir, the app's cache on Android) where the
 * camera writes a captured photo.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static File getCameraOutputFile() {
        return new File(System.getProperty("java.io.tmpdir"), "camera.jpg");
    }
}
