/*
 * Error code and message; a null DbError means the call succeeded.
 */
package com.taobao.android.cipherdb;

public class DbError {
	public int code;
	public String message;
	
	public DbError(int code, String msg) {
		this.code = code;
		this.message = msg;
	}
}
