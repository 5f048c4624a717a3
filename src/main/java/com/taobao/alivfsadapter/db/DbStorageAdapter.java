/*
 * Adapts a ResultSetWrapper to the BaseStorage read interface. Each getter forwards to the wrapper
 * held in the public delegate field and reads a column either by position or by key. While
 * delegate is null, numeric getters return -1, object getters return null, isOpen returns false
 * and close does nothing, so the owner must assign delegate before reading.
 */
package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.android.alivfsdb.ResultSetWrapper;

/**
 * BaseStorage that using db storage as backend.
 */
public class DbStorageAdapter extends BaseStorage {
    /**
     * Assigned from outside this class; close() releases the wrapper but leaves this reference
     * set, so later getters still forward to the closed wrapper.
     */
    public ResultSetWrapper delegate;

    @Override
    public void close() {
        if(delegate == null) {
            return;
        }
        delegate.close();
    }

    @Override
    public boolean isOpen() {
        if(delegate == null) {
            return false;
        }
        return delegate.moveToNext();
    }

    @Override
    public int getInt(int index) {
        // A return of -1 can't tell a missing delegate from a column that really holds -1, so test
        // delegate itself when the difference matters.
        if(delegate == null) {
            return -1;
        }
        return delegate.getInt(index);
    }

    @Override
    public int getIntByKey(String key) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getInt(key);
    }

    @Override
    public long getLong(int index) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getLong(index);
    }

    @Override
    public long getLongByKey(String key) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getLong(key);
    }

    @Override
    public double getDouble(int index) {
        if(delegate == null) {
            // The int literal widens to -1.0 here, matching the -1 sentinel used by the integer
            // getters.
            return -1;
        }
        return delegate.getDouble(index);
    }

    @Override
    public double getDoubleByKey(String key) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getDouble(key);
    }

    @Override
    public String getString(int index) {
        if(delegate == null) {
            // A null result can mean either no delegate or a null column value.
            return null;
        }
        return delegate.getString(index);
    }

    @Override
    public String getStringByKey(String key) {
        if(delegate == null) {
            return null;
        }
        return delegate.getString(key);
    }

    @Override
    public byte[] getBytes(int index) {
        if(delegate == null) {
            return null;
        }
        // Byte arrays come from the wrapper's blob accessor, by position here and by key below.
        return delegate.getBlob(index);
    }

    @Override
    public byte[] getBytesByKey(String key) {
        if(delegate == null) {
            return null;
        }
        return delegate.getBlob(key);
    }

    @Override
    public int getSize(int index) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getType(index);
    }

    @Override
    public int getSizeByKey(String key) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getType(key);
    }

    @Override
    public int getLengthByKey(String key) {
        if(delegate == null) {
            return -1;
        }
        return delegate.getColumnIndex(key);
    }

    @Override
    public String getNameAt(int index) {
        if(delegate == null) {
            return null;
        }
        return delegate.getColumnName(index);
    }

    @Override
    public int count() {
        if(delegate == null) {
            return -1;
        }
        return delegate.getColumnCount();
    }
}
