// Stand-in for the storage SDK's com.taobao.alivfsadapter.BaseStorage (outside code): a readable
// view of stored values, by column index or key.
package com.taobao.alivfsadapter;

public abstract class BaseStorage {
    public abstract void close();

    public abstract boolean isOpen();

    public abstract int getInt(int index);

    public abstract int getIntByKey(String key);

    public abstract long getLong(int index);

    public abstract long getLongByKey(String key);

    public abstract double getDouble(int index);

    public abstract double getDoubleByKey(String key);

    public abstract String getString(int index);

    public abstract String getStringByKey(String key);

    public abstract byte[] getBytes(int index);

    public abstract byte[] getBytesByKey(String key);

    public abstract int getSize(int index);

    public abstract int getSizeByKey(String key);

    public abstract int getLengthByKey(String key);

    public abstract String getNameAt(int index);

    public abstract int count();
}
