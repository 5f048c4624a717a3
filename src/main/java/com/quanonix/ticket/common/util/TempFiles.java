package com.quanonix.ticket.common.util;

import java.io.File;

/**
 * Fixed files in the app's temporary folder (java.io.tmpdir, the app's cache on Android) that the
 * crop screen writes its output to.
 */
public final class TempFiles {
    private TempFiles() {
    }

    public static File createPngFile() {
        return new File(System.getProperty("java.io.tmpdir"), "crop.png");
    }

    public static File createFile() {
        return new File(System.getProperty("java.io.tmpdir"), "crop.jpg");
    }
}
