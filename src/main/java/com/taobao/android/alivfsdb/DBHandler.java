package com.taobao.android.alivfsdb;

import com.taobao.android.cipherdb.CipherDBException;
import com.taobao.android.cipherdb.CipherDatabase;
import com.taobao.android.cipherdb.ICipherDBUpgradeCallback;
import com.taobao.android.cipherdb.PrepareResult;

/**
 * One open connection of the pool: runs a request on its CipherDatabase. Queries answer with a
 * result set over the prepared statement; other requests answer with their error alone.
 */
public class DBHandler {

    public interface IDBHandlerUpgradeCallback {
        void onUpgrade(DBHandler handler, int oldVersion, int newVersion);
    }

    private final CipherDatabase database;

    private DBHandler(CipherDatabase database) {
        this.database = database;
    }

    /**
     * Opens a connection to the database file at name, encrypted when a key is given.
     */
    public static DBHandler open(final IDBHandlerUpgradeCallback upgrade, String name, int version, String key) throws AliDBException {
        CipherDatabase database = new CipherDatabase(name, version, key);
        database.setEncrypted(key != null && key.length() > 0);
        final DBHandler handler = new DBHandler(database);
        com.taobao.android.cipherdb.DbError error = database.openDatabase(0, upgrade == null ? null : new ICipherDBUpgradeCallback() {
            @Override
            public void onUpgrade(CipherDatabase db, int oldVersion, int newVersion) {
                upgrade.onUpgrade(handler, oldVersion, newVersion);
            }
        });
        if (error != null) {
            DbLog.logFailure(DbLog.OP_INIT, new DbError(error.code, error.message), name);
            throw new AliDBException(error.code, error.message);
        }
        return handler;
    }

    public ExecResult execute(SqlRequest request) {
        DbError prepareError = request.prepareSql();
        if (prepareError != null) {
            return request.processResult(new ExecResult(prepareError));
        }
        ExecResult result;
        try {
            if (request.isQuery) {
                PrepareResult prepared = database.prepareWithArgs(request.sql, request.args);
                if (prepared.error != null) {
                    result = new ExecResult(new DbError(prepared.error.code, prepared.error.message));
                } else {
                    result = new ExecResult(null, new ResultSetWrapper(prepared.statement));
                }
            } else {
                com.taobao.android.cipherdb.ExecResult exec = database.execWithArgs(request.sql, request.args);
                result = new ExecResult(exec.error == null ? null : new DbError(exec.error.code, exec.error.message));
            }
        } catch (CipherDBException e) {
            // A statement that fails to prepare throws from the engine; it answers with its error.
            result = new ExecResult(new DbError(e.getErrorCode(), e.getMessage()));
        }
        return request.processResult(result);
    }

    public boolean close() {
        return database.close() == null;
    }
}
