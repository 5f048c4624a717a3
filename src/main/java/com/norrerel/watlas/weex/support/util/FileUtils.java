/*
 * Static file helpers for checking, reading, writing, deleting and unzipping. Reads decode UTF-8
 * and return null on failure, writes create parent directories first and throw on failure, and
 * unzip returns false on failure.
 */
package com.norrerel.watlas.weex.support.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the bundle support.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** A readable, non-empty file. */
    public static boolean isFileValid(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories, unreadable files and zero-length files all count as invalid.
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /** Deletes a file or a whole directory. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Failures on
     * children are ignored, so the result only tells whether the top entry was removed.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String path, byte[] data) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Null data writes an empty file, truncating any existing one.
            out.write(data == null ? new byte[0] : data);
        }
    }

    /** Unpacks zipPath into dir; entries leading outside dir fail the whole unzip. */
    public static boolean unzip(String zipPath, String dir) {
        File target = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling such as "/a/bundle2" from passing the prefix
            // check for "/a/bundle". An entry like "../x" resolves outside the root and ends the
            // unzip with false, leaving files already written in place.
            String root = target.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent is created here because a file's directory entry may be absent from
                // the zip or come after the file.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream ends each entry's stream at the entry boundary, so copy
                    // writes only the current entry.
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
