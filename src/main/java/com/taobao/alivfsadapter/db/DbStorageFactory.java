/*
 * Creates a DbStorage for a storage name, optionally with a key. The variants without an access
 * argument pass mode 1, so createStorage(name) matches createStorageWithMode(name, 1). Constructor
 * exceptions propagate to the caller.
 */
package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.Storage;
import com.taobao.alivfsadapter.StorageFactory;

public class DbStorageFactory extends StorageFactory{

    @Override
    public Storage createStorage(String name) throws Exception {
        return new DbStorage(name, 1);
    }

    @Override
    public Storage createStorageWithMode(String name, int access) throws Exception {
        return new DbStorage(name, access);
    }

    @Override
    public Storage createStorageWithKey(String name, String key) throws Exception {
        return new DbStorage(name, key, 1);
    }

    @Override
    public Storage createStorageWithKeyMode(String name, String key, int access) throws Exception {
        return new DbStorage(name, key, access);
    }
}
