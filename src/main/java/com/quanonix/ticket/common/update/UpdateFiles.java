package com.quanonix.ticket.common.update;

import com.quanonix.ticket.common.util.ApkInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Files of the update: the MD5 of a package and the folder it is stored in.
 */
public final class UpdateFiles {
    private UpdateFiles() {
    }

    /**
     * The file's MD5 as 32 lower-case hex digits.
     */
    public static String computeMd5(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * The named folder on the app's external storage, ending in '/', or null without one.
     */
    public static String getExternalDir(String name) {
        File dir = ApkInstaller.app().getExternalFilesDir(name);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir.getAbsolutePath() + "/";
    }
}
