/*
 * Runs CipherDBBridge's calls on the SQLite database Robolectric provides, keyed by numeric
 * handles. openDB ties a handle from getDBHandleInstance to a SQLiteDatabase, and createStatement
 * checks that the SQL prepares before recording it under a new handle. The bind methods fill that
 * statement's argument slots, execStatement runs it once, and execStepStatement opens a cursor on
 * the first step for the column getters to read. The maps are static, so handles are shared by
 * every bridge instance in the process until closeStatement or close drops them.
 */
package com.taobao.android.cipherdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Test stand-in for the native cipherdb library: the bridge's native calls run on the SQLite that
 * Robolectric provides (no encryption). Use with
 * {@code @Config(shadows = ShadowCipherDBBridge.class, instrumentedPackages = "com.taobao.android.cipherdb")}.
 */
@Implements(CipherDBBridge.class)
public class ShadowCipherDBBridge {

    /**
     * One counter issues both database and statement handles, so the two kinds never share a
     * number.
     */
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    /**
     * Open databases by handle, filled by openDB and emptied by close.
     */
    private static final Map<Long, SQLiteDatabase> DATABASES = new ConcurrentHashMap<>();
    /**
     * Prepared statements by handle; an entry lives from createStatement until closeStatement.
     */
    private static final Map<Long, Stmt> STATEMENTS = new ConcurrentHashMap<>();

    /**
     * The real bridge instance, used so openDB can call its notifyUpgrade.
     */
    @RealObject
    private CipherDBBridge realBridge;

    /**
     * One prepared statement: its SQL and database, the encrypt flag it was created with, one slot
     * per placeholder, and a cursor once it has been stepped.
     */
    private static class Stmt {
        final SQLiteDatabase db;
        final String sql;
        final Object[] args;
        final boolean encrypt;
        Cursor cursor;

        Stmt(SQLiteDatabase db, String sql, boolean encrypt) {
            this.db = db;
            this.sql = sql;
            this.encrypt = encrypt;
            // Counts ? characters outside single-quoted text, flipping on each quote; INSERT INTO
            // t VALUES ('a?', ?) gives 1, so getParamCount reports one parameter.
            int count = 0;
            boolean quoted = false;
            for (char c : sql.toCharArray()) {
                if (c == '\'') {
                    quoted = !quoted;
                } else if (c == '?' && !quoted) {
                    count++;
                }
            }
            this.args = new Object[count];
        }
    }

    /**
     * An unknown or already closed statement handle fails with code -3.
     */
    private static Stmt stmt(long handle) {
        Stmt s = STATEMENTS.get(handle);
        if (s == null) {
            throw new CipherDBException(-3, "Handle is NULL");
        }
        return s;
    }

    /**
     * The cursor exists only after execStepStatement has run, so column reads before the first
     * step fail with code -4.
     */
    private static Cursor cursor(long handle) {
        Cursor c = stmt(handle).cursor;
        if (c == null) {
            throw new CipherDBException(-4, "no row");
        }
        return c;
    }

    /**
     * Builds a generic text from the code, such as error -1 for code -1.
     */
    @Implementation
    protected static String getErrorMsg(int code) {
        return "error " + code;
    }

    @Implementation
    protected long getDBHandleInstance() {
        return NEXT_HANDLE.getAndIncrement();
    }

    /**
     * The encrypt, flag and key arguments are not used, so the file is plain SQLite, and the call
     * always returns 0.
     */
    @Implementation
    protected int openDB(long handle, boolean encrypt, String dbName, int flag, String key, int version) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbName, null);
        DATABASES.put(handle, db);
        // A new file reports version 0, so opening it at 1 just stores 1; reopening at 2 calls
        // notifyUpgrade(1, 2) first and then stores 2.
        int old = db.getVersion();
        if (old != version) {
            if (old != 0) {
                realBridge.notifyUpgrade(old, version);
            }
            db.setVersion(version);
        }
        return 0;
    }

    /**
     * Closing an unknown handle does nothing.
     */
    @Implementation
    protected void close(long handle) {
        SQLiteDatabase db = DATABASES.remove(handle);
        if (db != null) {
            db.close();
        }
    }

    @Implementation
    protected long createStatement(long handle, boolean encrypt, String sql) {
        SQLiteDatabase db = DATABASES.get(handle);
        // Compiling and discarding the statement surfaces a prepare error, such as a missing
        // table, at creation time. It is raised as code -1 carrying SQLite's message, and a null
        // message becomes the text null.
        try {
            // the engine prepares the statement here, and throws when it does not prepare
            db.compileStatement(sql).close();
        } catch (RuntimeException e) {
            throw new CipherDBException(-1, String.valueOf(e.getMessage()));
        }
        long id = NEXT_HANDLE.getAndIncrement();
        STATEMENTS.put(id, new Stmt(db, sql, encrypt));
        return id;
    }

    /**
     * Removes the statement and closes its cursor if it was stepped; an unknown handle is ignored,
     * and 0 is returned either way.
     */
    @Implementation
    protected static int closeStatement(long handle, boolean encrypt) {
        Stmt s = STATEMENTS.remove(handle);
        if (s != null && s.cursor != null) {
            s.cursor.close();
        }
        return 0;
    }

    @Implementation
    protected int getParamCount(long handle, boolean encrypt) {
        return stmt(handle).args.length;
    }

    /**
     * Columns count from 1 as in SQLite, so column 1 fills slot 0, and a column beyond the
     * placeholder count throws ArrayIndexOutOfBoundsException.
     */
    @Implementation
    protected int bind(long handle, boolean encrypt, int column, double d) {
        stmt(handle).args[column - 1] = d;
        return 0;
    }

    /**
     * The int is widened to Long so bindAll binds it with bindLong; for example, 7 is stored as
     * 7L.
     */
    @Implementation
    protected int bind(long handle, boolean encrypt, int column, int v) {
        stmt(handle).args[column - 1] = (long) v;
        return 0;
    }

    @Implementation
    protected int bind(long handle, boolean encrypt, int column, String v) {
        stmt(handle).args[column - 1] = v;
        return 0;
    }

    @Implementation
    protected int bind(long handle, boolean encrypt, int column, byte[] bytes) {
        stmt(handle).args[column - 1] = bytes;
        return 0;
    }

    /**
     * Passing no value stores SQL NULL in the slot.
     */
    @Implementation
    protected int bind(long handle, boolean encrypt, int column) {
        stmt(handle).args[column - 1] = null;
        return 0;
    }

    /**
     * Compiles the SQL again on every call and binds all stored slots, so the statement can run
     * repeatedly; the cursor used by stepping is left untouched.
     */
    @Implementation
    protected int execStatement(long handle, boolean encrypt) {
        Stmt s = stmt(handle);
        try {
            SQLiteStatement statement = s.db.compileStatement(s.sql);
            bindAll(statement, s.args);
            statement.execute();
            statement.close();
        } catch (RuntimeException e) {
            throw new CipherDBException(-1, String.valueOf(e.getMessage()));
        }
        return 0;
    }

    /**
     * Chooses the bind call by the stored value's type, at 1-based positions; anything other than
     * null, Long, Double or byte[] is bound as its toString text.
     */
    private static void bindAll(android.database.sqlite.SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a == null) {
                program.bindNull(i + 1);
            } else if (a instanceof Long) {
                program.bindLong(i + 1, (Long) a);
            } else if (a instanceof Double) {
                program.bindDouble(i + 1, (Double) a);
            } else if (a instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) a);
            } else {
                program.bindString(i + 1, a.toString());
            }
        }
    }

    /**
     * A statement stepped with a different encrypt flag than it was created with is rejected as if
     * its handle did not exist.
     */
    @Implementation
    protected static boolean execStepStatement(long handle, boolean encrypt) {
        Stmt s = stmt(handle);
        if (s.encrypt != encrypt) {
            // the engine keeps the statements of an encrypted database apart from a plain one's
            throw new CipherDBException(-3, "Handle is NULL");
        }
        // The query runs only on the first step, and later steps advance the same cursor, so binds
        // made after the first step do not change the rows.
        if (s.cursor == null) {
            // rawQuery takes only text arguments, so each slot is passed as its toString (2L
            // becomes 2), and null stays null.
            String[] selection = new String[s.args.length];
            for (int i = 0; i < s.args.length; i++) {
                selection[i] = s.args[i] == null ? null : s.args[i].toString();
            }
            s.cursor = s.db.rawQuery(s.sql, selection);
        }
        // Returns false once the rows run out, as in the test where only one row matches.
        return s.cursor.moveToNext();
    }

    @Implementation
    protected static int getColumnCount(long handle, boolean encrypt) {
        return cursor(handle).getColumnCount();
    }

    @Implementation
    protected static int getColumnIndex(long handle, boolean encrypt, String column) {
        return cursor(handle).getColumnIndex(column);
    }

    @Implementation
    protected static String getColumnName(long handle, boolean encrypt, int col) {
        return cursor(handle).getColumnName(col);
    }

    /**
     * Maps the cursor's field type at a 0-based column to the Statement constants; FIELD_TYPE_NULL
     * and any other type give TYPE_NULL.
     */
    @Implementation
    protected static int getColumnType(long handle, boolean encrypt, int col) {
        switch (cursor(handle).getType(col)) {
            case Cursor.FIELD_TYPE_INTEGER: return Statement.TYPE_INTEGER;
            case Cursor.FIELD_TYPE_FLOAT: return Statement.TYPE_FLOAT;
            case Cursor.FIELD_TYPE_STRING: return Statement.TYPE_TEXT;
            case Cursor.FIELD_TYPE_BLOB: return Statement.TYPE_BLOB;
            default: return Statement.TYPE_NULL;
        }
    }

    @Implementation
    protected static int getColumnType(long handle, boolean encrypt, String column) {
        return getColumnType(handle, encrypt, cursor(handle).getColumnIndex(column));
    }

    @Implementation
    protected static double getColumnDouble(long handle, boolean encrypt, int col) {
        return cursor(handle).getDouble(col);
    }

    /**
     * The by-name getters resolve the name to an index on the current cursor on each call, then
     * read that column.
     */
    @Implementation
    protected static double getColumnDouble(long handle, boolean encrypt, String column) {
        return cursor(handle).getDouble(cursor(handle).getColumnIndex(column));
    }

    @Implementation
    protected static int getColumnInt(long handle, boolean encrypt, int col) {
        return cursor(handle).getInt(col);
    }

    @Implementation
    protected static int getColumnInt(long handle, boolean encrypt, String column) {
        return cursor(handle).getInt(cursor(handle).getColumnIndex(column));
    }

    @Implementation
    protected static long getColumnLong(long handle, boolean encrypt, int col) {
        return cursor(handle).getLong(col);
    }

    @Implementation
    protected static long getColumnLong(long handle, boolean encrypt, String column) {
        return cursor(handle).getLong(cursor(handle).getColumnIndex(column));
    }

    @Implementation
    protected static String getColumnString(long handle, boolean encrypt, int col) {
        return cursor(handle).getString(col);
    }

    @Implementation
    protected static String getColumnString(long handle, boolean encrypt, String column) {
        return cursor(handle).getString(cursor(handle).getColumnIndex(column));
    }

    @Implementation
    protected static byte[] getColumnBytes(long handle, boolean encrypt, int col) {
        return cursor(handle).getBlob(col);
    }

    @Implementation
    protected static byte[] getColumnBytes(long handle, boolean encrypt, String column) {
        return cursor(handle).getBlob(cursor(handle).getColumnIndex(column));
    }
}
