// Part of the stand-in for the cache SDK (com.taobao.alivfssdk.cache): serialisable objects kept
// one file per key in a directory; the oldest entries go when maxEntries is passed.
package com.taobao.alivfssdk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

public class ObjectStore {

    private final File dir;
    private final long maxEntries;

    ObjectStore(File dir, long maxEntries) {
        this.dir = dir;
        this.maxEntries = maxEntries;
    }

    private File fileFor(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    public synchronized boolean setObjectForKey(String key, Object value) {
        if (key == null || !(value instanceof Serializable)) {
            return false;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            return false;
        }
        trim();
        return true;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T objectForKey(String key) {
        File file = key == null ? null : fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean removeObjectForKey(String key) {
        File file = key == null ? null : fileFor(key);
        return file != null && (!file.exists() || file.delete());
    }

    public synchronized boolean removeAllObject() {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= file.delete();
            }
        }
        return ok;
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (maxEntries < 0 || files == null || files.length <= maxEntries) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - maxEntries; i++) {
            files[i].delete();
        }
    }
}
