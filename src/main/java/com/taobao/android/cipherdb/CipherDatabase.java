/*
 * Manages one database through CipherDBBridge: the constructor records path, version and optional
 * key, and openDatabase obtains and opens a native handle. exec and prepare then compile SQL and
 * bind arguments, and either run the statement once or return it as a Statement. The handle field
 * is 0 before opening, after a failed open and after a successful close, and exec and prepare
 * refuse to run while it is 0. Failures come back as DbError, with null meaning success.
 */
package com.taobao.android.cipherdb;

import java.io.File;

public class CipherDatabase {
	private static String tag = "CipherDB";
	protected long handle = 0;
	protected boolean encrypted = false;
	protected String path = null;
	protected int version = -1;
	protected String key = null;
	protected CipherDBBridge bridge = null;
	public ICipherDBUpgradeCallback upgradeCallback = null;
	public CipherDatabase(String path, int version) {
		this.path = path;
		// The path must contain a '/', or substring(0, -1) throws; for "/data/db/a.db" the
		// directory "/data/db" is created if it is missing.
		int pos = path.lastIndexOf('/');
		String parent = path.substring(0, pos);
		File dir = new File(parent);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		this.version = version;
		bridge = new CipherDBBridge(this);
	}
	
	public CipherDatabase(String path, int version, String key) {
		this(path,version);
		this.key = key;
	}

	public boolean getEncrypted() {
		return encrypted;
	}
	/**
	 * Every bridge call and each prepared Statement use this flag, so set it before openDatabase.
	 */
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
		
	public DbError openDatabase(int flag, ICipherDBUpgradeCallback callback) {
		// Stored before openDB so the callback is already in place if notifyUpgrade runs while the
		// database opens.
		this.upgradeCallback = callback;
		
		DbError error = null;
		handle = bridge.getDBHandleInstance();
		
		try {
			bridge.openDB(handle, encrypted, path, flag, key, version);
		} catch (CipherDBException e) {
			// Cleared so that exec and prepare treat the database as closed.
			handle = 0;
			error = new DbError(e.getErrorCode(), e.getMessage());
		}
		
		return error;
	}
	
	public DbError close() {
		DbError error = null;
		
		try {
			bridge.close(handle);
			handle = 0;
		} catch (CipherDBException e) {
			error = new DbError(e.getErrorCode(), e.getMessage());
		}
		
		return error;
	}
	public long createStatement(String sql) {
		return bridge.createStatement(handle, encrypted, sql);
	}
	
	public ExecResult exec(String sql) {
		return execWithArgs(sql, null);
	}
	
	public ExecResult execWithArgs(String sql, Object[] args) {
		DbError error = null;
		long stmtHandle = 0;
		
		if (0 == handle) {
			error = new DbError(-9, "The db is closed, please open first");
			return new ExecResult(error);
		}
		
		// This call is outside any try, so a CipherDBException from compiling the SQL reaches the
		// caller instead of becoming a DbError.
		stmtHandle = createStatement(sql);
		
		error = bindArgs(stmtHandle, args);
		
		if (error != null && 0 != stmtHandle) {
			CipherDBBridge.closeStatement(stmtHandle, encrypted);
		}
		
		if (error == null) {
			try {
				bridge.execStatement(stmtHandle, encrypted);
			} catch (CipherDBException e) {
				error = new DbError(e.getErrorCode(), e.getMessage());
			} finally {
				if (0 != stmtHandle) {
					CipherDBBridge.closeStatement(stmtHandle, encrypted);
				}
			}
		}
		
		return new ExecResult(error);
	}
	
	private DbError bindArgs(long stmtHandle, Object[] args) {
		
		// Null args pass only when the SQL has no placeholders. A length mismatch, such as two
		// args for three placeholders, returns -2 before anything is bound.
		int nParamCount = bridge.getParamCount(stmtHandle, encrypted);
		if (args == null) {
			if (nParamCount == 0) {
				return null;
			} else {
				return new DbError(-2, "Input argument error");
			}
		} else {
			if (args.length != nParamCount)
				return new DbError(-2, "Input argument error");
		}
		
		try {
			// Columns are 1-based, so {"a", 5} binds "a" to column 1 and 5 to column 2. A null
			// element binds with no value, and an unlisted type such as Boolean returns -2.
			for (int i = 0; i < args.length; i++) {
				if (args[i] instanceof byte[]) {
					bridge.bind(stmtHandle, encrypted, i+1, (byte[])args[i]);
				} else if (args[i] instanceof Float || args[i] instanceof Double) {
					bridge.bind(stmtHandle, encrypted, i+1, ((Number)args[i]).doubleValue());
				} else if (args[i] instanceof Long) {
					// 没有long类型的bind，按double绑定
					bridge.bind(stmtHandle, encrypted, i+1, (Long)args[i]);
				} else if (args[i] instanceof Integer 
						   || args[i] instanceof Short
						   || args[i] instanceof Byte) {
					bridge.bind(stmtHandle, encrypted, i+1, ((Number)args[i]).intValue());
				} else if (args[i] instanceof String) {
					bridge.bind(stmtHandle, encrypted, i+1, (String)args[i]);
				} else if (args[i] == null) {
					bridge.bind(stmtHandle, encrypted, i+1);
				} else {
					return new DbError(-2, "Input argument error");
				}
			}
		} catch (CipherDBException e) {
			return new DbError(e.getErrorCode(), e.getMessage());
		}
		
		return null;
	}
	
	public PrepareResult prepare(String sql) {
		return prepareWithArgs(sql, null);
	}
	
	public PrepareResult prepareWithArgs(String sql, Object[] args) {
		DbError error = null;
		Statement statement = null;
		long stmtHandle = 0;
		
		if (0 == handle) {
			error = new DbError(-3, "Handle is NULL");
			return new PrepareResult(error, statement);
		}
		
		stmtHandle = createStatement(sql);
		
		error = bindArgs(stmtHandle, args);
		if (error != null) {
			if (0 != stmtHandle) {
				CipherDBBridge.closeStatement(stmtHandle, encrypted);
			}
			return new PrepareResult(error, statement);
		}
		
		try {
			// The Statement takes over the handle and the current encrypt flag; the caller must
			// close it.
			statement = new Statement(stmtHandle);
			statement.encrypted = encrypted;
		} catch (CipherDBException e) {
			error = new DbError(e.getErrorCode(), e.getMessage());
			return new PrepareResult(error, statement);
		}
		
		return new PrepareResult(error, statement);
	}
	
	public String getErrorMessage(int code) {
		return CipherDBBridge.getErrorMsg(code);
	}
}
