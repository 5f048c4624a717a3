package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.alivfsadapter.Storage;
import com.taobao.android.alivfsdb.AliDBException;
import com.taobao.android.alivfsdb.ExecResult;
import com.taobao.android.alivfsdb.VfsDatabase;

/**
 * Storage backed by the database file at name: open runs a query (optMode is the SQL, delegate its
 * arguments) and reads it through a DbStorageAdapter; delete runs a statement.
 */
public class DbStorage extends Storage {

    private static final int VERSION = 1;

    private final VfsDatabase database;

    public DbStorage(String name, int access) throws AliDBException {
        this(name, null, access);
    }

    public DbStorage(String name, String key, int access) throws AliDBException {
        super(name, key, access);
        database = VfsDatabase.open(name, VERSION, key, null);
    }

    @Override
    public BaseStorage open(String optMode) throws Exception {
        return open(optMode, null);
    }

    @Override
    public BaseStorage open(String optMode, Object[] delegate) throws Exception {
        ExecResult result = database.query(optMode, delegate);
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
        return database.execute(path, delegate).error == null;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
