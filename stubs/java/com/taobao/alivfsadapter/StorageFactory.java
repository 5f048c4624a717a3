// Stand-in for the storage SDK's com.taobao.alivfsadapter.StorageFactory (outside code).
package com.taobao.alivfsadapter;

public abstract class StorageFactory {
    public abstract Storage createStorage(String name) throws Exception;

    public abstract Storage createStorageWithMode(String name, int access) throws Exception;

    public abstract Storage createStorageWithKey(String name, String key) throws Exception;

    public abstract Storage createStorageWithKeyMode(String name, String key, int access) throws Exception;
}
