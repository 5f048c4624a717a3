// Stand-in for the storage SDK's com.taobao.alivfsadapter.Storage (outside code): a named store
// that opens readable views and deletes entries.
package com.taobao.alivfsadapter;

public abstract class Storage {

    protected final String name;
    protected final String key;
    protected final int access;

    public Storage(String name, String key, int access) {
        this.name = name;
        this.key = key;
        this.access = access;
    }

    public abstract BaseStorage open(String optMode) throws Exception;

    public abstract BaseStorage open(String optMode, Object[] delegate) throws Exception;

    public abstract boolean delete(String path) throws Exception;

    public abstract boolean delete(String path, Object[] delegate) throws Exception;

    public abstract int getVersion();
}
