/*
 * Wraps one native statement handle together with the encrypt flag it was prepared under, and
 * reads results through the static CipherDBBridge natives. Call step until it returns false,
 * reading columns by index or by name after each true step. Then call close once to release the
 * handle.
 */
package com.taobao.android.cipherdb;

public class Statement {
	long handle = 0;
	boolean encrypted = false;
	
	public final static int TYPE_INTEGER = 1;
	public final static int TYPE_FLOAT = 2;
	public final static int TYPE_TEXT = 3;
	public final static int TYPE_BLOB = 4;
	public final static int TYPE_NULL = 5;
	
	public Statement(long handle) {
		this.handle = handle;
	}
	
	public void setHandle(long handle) {
		this.handle = handle;
	}
	
	public long getHandle() {
		return this.handle;
	}
	
	public int close() {
		// The handle is zeroed after closing, so a second close passes 0 to the native layer. An
		// exception from closeStatement leaves the handle unchanged.
		int nRet = CipherDBBridge.closeStatement(handle,encrypted);
		handle = 0;
		return nRet;
	}
	
	public boolean step() {
		boolean bRet = false;
		try {
			// An error is turned into false, the same value as running out of rows, so a while
			// (step()) loop simply stops.
			bRet = CipherDBBridge.execStepStatement(handle, encrypted);
		} catch (CipherDBException e) {
			bRet = false;
		}
		
		return bRet;
	}
	
	/**
	 * Every getter passes the handle as it is, so the handle must come from prepare and must not
	 * yet be closed.
	 */
	public int getInt(int columnIndex) {
		return CipherDBBridge.getColumnInt(handle, encrypted, columnIndex);
	}
	
	public int getInt(String columnName) {
		return CipherDBBridge.getColumnInt(handle, encrypted, columnName);
	}
	
	public long getLong(int columnIndex) {
		return CipherDBBridge.getColumnLong(handle, encrypted, columnIndex);
	}
	
	public long getLong(String columnName) {
		return CipherDBBridge.getColumnLong(handle, encrypted, columnName);
	}
	
	public double getDouble(int columnIndex) {
		return CipherDBBridge.getColumnDouble(handle, encrypted, columnIndex);
	}
	
	public double getDouble(String columnName) {
		return CipherDBBridge.getColumnDouble(handle, encrypted, columnName);
	}
	
	public String getString(int columnIndex) {
		return CipherDBBridge.getColumnString(handle, encrypted, columnIndex);
	}
	
	public String getString(String columnName) {
		return CipherDBBridge.getColumnString(handle, encrypted, columnName);
	}
	
	public byte[] getBytes(int columnIndex) {
		return CipherDBBridge.getColumnBytes(handle, encrypted, columnIndex);
	}
	
	public byte[] getBytes(String columnName) {
		return CipherDBBridge.getColumnBytes(handle, encrypted, columnName);
	}
	
	public int getType(int columnIndex) {
		return CipherDBBridge.getColumnType(handle, encrypted, columnIndex);
	}
	
	public int getType(String columnName) {
		return CipherDBBridge.getColumnType(handle, encrypted, columnName);
	}
	
	public int getIndex(String columnName) {
		return CipherDBBridge.getColumnIndex(handle, encrypted, columnName);
	}
	
	public String getName(int columnIndex) {
		return CipherDBBridge.getColumnName(handle, encrypted, columnIndex);
	}
	
	public int getCount() {
		return CipherDBBridge.getColumnCount(handle, encrypted);
	}
}
