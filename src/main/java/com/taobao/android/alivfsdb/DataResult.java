/*
 * Extends the execution result with a data object, used for processed extension results.
 */
package com.taobao.android.alivfsdb;

public class DataResult extends ExecResult {
    public Object data;

    public DataResult(DbError error) {
        super(error);
    }

    public DataResult(DbError error, Object data) {
        super(error);
        this.data = data;
    }
}
