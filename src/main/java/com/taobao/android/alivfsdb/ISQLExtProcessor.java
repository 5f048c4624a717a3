package com.taobao.android.alivfsdb;

/** Turns an ext request's argument into SQL and the SQL's result into the ext result. */
public interface ISQLExtProcessor {
    String getSQL(String arg) throws Exception;

    Object processResult(ExecResult result) throws Exception;
}
