/*
 * Maps each key to a file under the directory name.files, which is created at construction. open
 * reads the whole file into a single-value FileContent. delete removes the file. The key and
 * access arguments go only to the base Storage. A missing file makes open throw
 * FileNotFoundException, while delete counts it as already done.
 */
package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.alivfsadapter.Storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Storage backed by files in the directory "name.files": open reads the file at the given path
 * as one value, delete removes it.
 */
public class FileStorage extends Storage {

    private static final int VERSION = 1;

    private final File root;

    public FileStorage(String name, String key, int access) {
        super(name, key, access);
        root = new File(name + ".files");
        // mkdirs has no effect when the directory already exists, so building two storages on one
        // name is harmless.
        root.mkdirs();
    }

    @Override
    public BaseStorage open(String optMode) throws Exception {
        return open(optMode, null);
    }

    @Override
    public BaseStorage open(String optMode, Object[] delegate) throws Exception {
        // optMode is taken as a path relative to root, so "a/b" names a file in a subdirectory.
        File file = new File(root, optMode);
        // isFile is false both for a missing path and for a directory, so either one gets
        // FileNotFoundException before any read.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        // The whole file is read into memory at open, and the value keeps only the last path
        // segment as its name: "a/b" gives "b".
        return new FileContent(file.getName(), Files.readAllBytes(file.toPath()));
    }

    @Override
    public boolean delete(String path) throws Exception {
        return delete(path, null);
    }

    @Override
    public boolean delete(String path, Object[] delegate) throws Exception {
        File file = new File(root, path);
        // A path that doesn't exist counts as deleted and returns true. Otherwise the result is
        // File.delete's, for example false for a non-empty directory.
        return !file.exists() || file.delete();
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    /** One file's bytes as a single value; numeric getters read the text, -1 when it is no number. */
    private static class FileContent extends BaseStorage {
        private final String name;
        private byte[] bytes;

        FileContent(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        /**
         * Decodes the bytes as UTF-8 and trims surrounding whitespace, so a file holding "42\n"
         * reads as "42". It gives null after close.
         */
        private String text() {
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
        }

        private double number() {
            try {
                return Double.parseDouble(text());
            } catch (Exception e) {
                // A null text after close throws inside parseDouble and lands here. So does
                // unparsable text such as "abc" or an empty file. Both give -1.
                return -1;
            }
        }

        /**
         * Close drops the bytes. After that the byte and text getters return null, the numeric
         * ones -1 and the sizes -1, while getNameAt still returns the name.
         */
        @Override public void close() { bytes = null; }
        @Override public boolean isOpen() { return bytes != null; }
        /**
         * Every index and key reads the same single value, and the argument is ignored. The cast
         * truncates toward zero, so "3.9" gives 3 and "-1.9" gives -1, the same as the failure
         * value.
         */
        @Override public int getInt(int index) { return (int) number(); }
        @Override public int getIntByKey(String key) { return (int) number(); }
        @Override public long getLong(int index) { return (long) number(); }
        @Override public long getLongByKey(String key) { return (long) number(); }
        @Override public double getDouble(int index) { return number(); }
        @Override public double getDoubleByKey(String key) { return number(); }
        @Override public String getString(int index) { return text(); }
        @Override public String getStringByKey(String key) { return text(); }
        @Override public byte[] getBytes(int index) { return bytes; }
        @Override public byte[] getBytesByKey(String key) { return bytes; }
        @Override public int getSize(int index) { return bytes == null ? -1 : bytes.length; }
        @Override public int getSizeByKey(String key) { return getSize(0); }
        @Override public int getLengthByKey(String key) { return getSize(0); }
        @Override public String getNameAt(int index) { return name; }
        /**
         * One row while the bytes are held, none after close.
         */
        @Override public int count() { return bytes == null ? 0 : 1; }
    }
}
