/*
 * A prepared statement, or a null statement with the error set when preparing failed.
 */
package com.taobao.android.cipherdb;

public class PrepareResult {
	public DbError error;
	public Statement statement;
	
	public PrepareResult(DbError error, Statement statement) {
		this.error = error;
		this.statement = statement;
	}
}
