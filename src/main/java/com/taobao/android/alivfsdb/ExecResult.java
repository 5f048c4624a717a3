/*
 * Carries an operation's error, null on success, and for queries an optional result set wrapper.
 */
package com.taobao.android.alivfsdb;

public class ExecResult {
    public DbError error;
    public ResultSetWrapper resultSet;

    public ExecResult(DbError error) {
        this.error = error;
    }

    public ExecResult(DbError error, ResultSetWrapper resultSet) {
        this.error = error;
        this.resultSet = resultSet;
    }
}
