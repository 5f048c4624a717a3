/*
 * Declares the Java side of the native encrypted database library: each native method takes a long
 * handle from the native layer and an encrypt flag, and acts on either a database handle or a
 * statement handle. CipherDatabase owns one bridge and uses it to open, close and run SQL.
 * Statement calls the static natives directly with its own handle, so it needs no bridge instance.
 * The bridge keeps a link back to its database only so that notifyUpgrade can reach the upgrade
 * callback stored there. Failures surface as CipherDBException, which CipherDatabase catches even
 * around methods with no throws clause, so it is unchecked.
 */
package com.taobao.android.cipherdb;

/**
 * 
 * 封装加密数据库操作的JNI接口
 *
 */
public class CipherDBBridge {
	static {
		// Runs once, when the class is first loaded. Every native method below depends on this
		// library, and if it cannot be found the class fails to initialise with an
		// UnsatisfiedLinkError.
		System.loadLibrary("cipherdb-0.0.1");
	}
		
	//所属的数据库
	private CipherDatabase database = null;
	
	/**
	 * 初始化CipherDB桥接类
	 * @param database 所属的CipherDatabase实例
	 */
	public CipherDBBridge(CipherDatabase database) {
		// The database passed here is read again on every notifyUpgrade call, so a callback set on
		// it later is still seen.
		this.database = database;
	}
	
	/**
	 * 通知数据库升级
	 * @param oldVersion 老版本
	 * @param newVersion 新版本
	 */
	public void notifyUpgrade(int oldVersion, int newVersion) {
		// A null callback makes the upgrade notice a no-op; otherwise the callback receives the
		// owning database together with both version numbers.
		if (this.database.upgradeCallback != null)
			this.database.upgradeCallback.onUpgrade(this.database, oldVersion, newVersion);
	}
	
	/**
	 * 获取错误信息
	 */
	public static native String getErrorMsg(int errcode);
	
	/**
	 * 获得数据库句柄实例
	 */
	public native long getDBHandleInstance();
	
	/**
	 * 创建操作句柄
	 */
	public native long createStatement(long handle, boolean encrypt, String sql) throws CipherDBException;
	
	/**
	 * 关闭操作句柄
	 */
	public static native int closeStatement(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 设置输入参数
	 */
	public native int bind(long handle, boolean encrypt, int column, double d) throws CipherDBException;
	
	/**
	 * 设置输入参数
	 */
	public native int bind(long handle, boolean encrypt, int column,  int v) throws CipherDBException;
	
	/**
	 * 设置输入参数
	 */
	public native int bind(long handle, boolean encrypt, int column,  String v) throws CipherDBException;
	
	/**
	 * 设置输入参数
	 */
	public native int bind(long handle, boolean encrypt, int column, byte[] bytes) throws CipherDBException;
	
	/**
	 * 设置输入参数
	 */
	public native int bind(long handle, boolean encrypt, int column) throws CipherDBException;
	
	/**
	 * 重置句柄
	 */
	public native int reset(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 清除所有参数
	 */
	public native int clearBindings(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 参数个数
	 */
	public native int getParamCount(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 获得字段数量
	 */
	public static native int getColumnCount(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 根据名称获得字段索引
	 */
	public static native int getColumnIndex(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 根据索引获得字段名称
	 */
	public static native String getColumnName(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段类型
	 */
	public static native int getColumnType(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段类型
	 */
	public static native int getColumnType(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native double getColumnDouble(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native double getColumnDouble(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native int getColumnInt(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native int getColumnInt(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native long getColumnLong(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native long getColumnLong(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native String getColumnString(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native String getColumnString(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native byte[] getColumnBytes(long handle, boolean encrypt, int col) throws CipherDBException;
	
	/**
	 * 获得字段值
	 */
	public static native byte[] getColumnBytes(long handle, boolean encrypt, String column) throws CipherDBException;
	
	/**
	 * 打开加密数据库
	 * @param dbName
	 * @param key
	 * @param flag
	 * @param version
	 */
	public native int openDB(long handle, boolean encrypt, String dbName, int flag, String key, int version);
	
	/**
	 * 关闭加密数据库
	 */
	public native void close(long handle);
	
	/**
	 * 执行语句 
	 */
	public native int execSQL(long handle, boolean encrypt, String sql) throws CipherDBException;
	
	/**
	 * 执行语句
	 */
	public native int execStatement(long handle, boolean encrypt) throws CipherDBException;
	
	/**
	 * 执行语句
	 */
	public static native boolean execStepStatement(long handle, boolean encrypt) throws CipherDBException;
}
