/*
 * Describes one unit of work for the scheduler. It is either plain SQL with optional bound
 * arguments, or an extension request whose SQL a processor builds from an argument and whose raw
 * result the same processor turns into a data object. Plain requests report through callback and
 * extension requests through extCallback; VfsDatabase stamps startTime in seconds when it queues a
 * request.
 */
package com.taobao.android.alivfsdb;

import android.text.TextUtils;

public class SqlRequest {
    public static final String TAG_ATTACH = "ATTACH";
    public static final String TAG_DETACH = "DETACH";
    public String sql;
    public boolean isQuery;
    public Object[] args;
    public IExecCallback callback;
    /**
     * Set by the scheduler when the trimmed SQL starts with ATTACH or DETACH.
     */
    public boolean attachOrDetach;
    //extend field
    public String extName;
    public String extArg;
    public ISQLExtProcessor processor;
    public IExecExtCallback extCallback;
    //statistic field
    public double startTime;
    public double endTime;

    public SqlRequest(String sql,boolean isQuery){
        this(sql, isQuery,null);
    }

    public SqlRequest(String sql,boolean isQuery,Object[] params){
        this.sql = sql;
        this.isQuery = isQuery;
        this.args = params;
    }

    /**
     * Extension constructor: sql stays null until prepareSql fills it, and the processor is null
     * if none was registered for the name.
     */
    public SqlRequest(String name, String type, ISQLExtProcessor p,boolean isQuery){
        this.extArg = type;
        this.extName = name;
        this.isQuery = isQuery;
        this.processor = p;
    }

    public void setCallback(IExecCallback callback){
        this.callback = callback;
    }
    public void setExtCallback(IExecExtCallback callback){
        this.extCallback = callback;
    }

    /**
     * A null or empty extName means plain SQL.
     */
    public boolean isExt(){
        return !TextUtils.isEmpty(extName);
    }

    /**
     * Returns null when there is no error, and plain requests pass through untouched. An extension
     * request with no processor or no argument, or whose processor throws, yields error -10 and
     * leaves sql unchanged.
     */
    public DbError prepareSql(){
        if (TextUtils.isEmpty(extName)){
            return null;
        }
        if (processor == null || extArg == null){
            return new DbError(-10,"sqlext process exception");
        }
        try {
            sql = processor.getSQL(extArg);
        }catch (Exception e){
            return new DbError(-10,"sqlext process exception");
        }
        return null;
    }

    public ExecResult processResult(ExecResult result){
        // A null result becomes general error -1, so callers still get a DataResult to inspect.
        if (result == null){
            return new DataResult(new DbError(-1,"General error"));
        }
        if (TextUtils.isEmpty(extName)){
            return result;
        }
        // An error skips the processor and is rewrapped as a DataResult with the same error; a
        // processor exception, including one from a null processor, becomes error -10.
        if (result.error == null){
            try {
                Object o = processor.processResult(result);
                return new DataResult(null,o);
            } catch (Exception e) {
                return new DataResult(new DbError(-10,"sqlext process exception"));
            }
        }else {
            return new DataResult(result.error);
        }
    }
}
