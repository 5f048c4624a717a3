/*
 * Result of a one-shot execution; error is null when it succeeded.
 */
package com.taobao.android.cipherdb;

public class ExecResult {
	public DbError error;
	
	public ExecResult(DbError error) {
		this.error = error;
	}
}
