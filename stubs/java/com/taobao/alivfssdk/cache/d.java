// Stand-in for the cache SDK's cache manager com.taobao.alivfssdk.cache.d (outside code; the name
// is the one its callers use): named catalogs, each with a file store, a plain db store and an
// encrypted db store, kept as files under the app's files directory.
package com.taobao.alivfssdk.cache;

import android.app.Application;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d {

    private static final d INSTANCE = new d();

    private final Map<String, c> configs = new ConcurrentHashMap<String, c>();
    private final Map<String, Catalog> catalogs = new ConcurrentHashMap<String, Catalog>();

    public static d do__2() {
        return INSTANCE;
    }

    public void do__6(Map<String, c> caches) {
        configs.putAll(caches);
    }

    public synchronized Catalog do__3(String name) {
        Catalog catalog = catalogs.get(name);
        if (catalog == null) {
            Application app = com.taobao.alivfsadapter.a_2.do__2().getApplication();
            File root = new File(new File(app.getFilesDir(), "avfs"), name);
            c config = configs.get(name);
            catalog = new Catalog(root, config == null ? -1 : config.maxEntries);
            catalogs.put(name, catalog);
        }
        return catalog;
    }

    /** One named cache with its three stores. */
    public static class Catalog {
        private final ObjectStore fileStore;
        private final ObjectStore dbStore;
        private final ObjectStore encryptedStore;

        Catalog(File root, long maxEntries) {
            fileStore = new ObjectStore(new File(root, "file"), maxEntries);
            dbStore = new ObjectStore(new File(root, "db"), maxEntries);
            encryptedStore = new ObjectStore(new File(root, "edb"), maxEntries);
        }

        public ObjectStore do__2() {
            return fileStore;
        }

        public ObjectStore if__2() {
            return dbStore;
        }

        public ObjectStore do__3(boolean encrypted) {
            return encrypted ? encryptedStore : dbStore;
        }
    }
}
