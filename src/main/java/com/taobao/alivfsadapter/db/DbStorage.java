/*
 * Keeps each value as one row of a two-column table (key TEXT PRIMARY KEY, value BLOB) in a
 * database file opened at construction. open queries a key's row and wraps the result set in an
 * adapter. delete runs a DELETE on that key. The version given to the database at open is the same
 * one getVersion reports.
 */
package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.alivfsadapter.Storage;
import com.taobao.android.alivfsdb.AliDBException;
import com.taobao.android.alivfsdb.ExecResult;
import com.taobao.android.alivfsdb.VfsDatabase;

/**
 * Storage backed by the database file at name, keyed as FileStorage keys its files: a key/value
 * table whose row of key optMode open reads through a DbStorageAdapter, and whose row of key path
 * delete removes.
 */
public class DbStorage extends Storage {

    private static final int VERSION = 1;

    private static final String TABLE = "storage";

    private final VfsDatabase database;

    /**
     * A null key passes through unchanged to both the base Storage and VfsDatabase.open.
     */
    public DbStorage(String name, int access) throws AliDBException {
        this(name, null, access);
    }

    public DbStorage(String name, String key, int access) throws AliDBException {
        super(name, key, access);
        database = VfsDatabase.open(name, VERSION, key, null);
        // The table is created on every construction, and IF NOT EXISTS keeps the rows of an
        // existing file.
        database.execute("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value BLOB)");
    }

    @Override
    public BaseStorage open(String optMode) throws Exception {
        return open(optMode, null);
    }

    @Override
    public BaseStorage open(String optMode, Object[] delegate) throws Exception {
        // optMode is bound as a ? argument, not pasted into the SQL, so any string is matched as a
        // literal key.
        ExecResult result = database.query("SELECT key, value FROM " + TABLE + " WHERE key = ?", new Object[]{optMode});
        // A query error is turned into a checked AliDBException that carries the engine's code and
        // message.
        if (result.error != null) {
            throw new AliDBException(result.error.code, result.error.message);
        }
        DbStorageAdapter adapter = new DbStorageAdapter();
        adapter.delegate = result.resultSet;
        return adapter;
    }

    @Override
    public boolean delete(String path) throws Exception {
        return delete(path, null);
    }

    @Override
    public boolean delete(String path, Object[] delegate) throws Exception {
        // The result only says the statement ran without error, so deleting a key that has no row
        // still returns true.
        return database.execute("DELETE FROM " + TABLE + " WHERE key = ?", new Object[]{path}).error == null;
    }

    @Override
    public int getVersion() {
        // Fixed at 1, the same constant passed to VfsDatabase.open, so the two always agree.
        return VERSION;
    }
}
