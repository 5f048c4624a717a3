/*
 * Holds a numeric error code and a message for a failed database operation.
 */
package com.taobao.android.alivfsdb;

public class DbError {
    public int code;
    public String message;

    public DbError(int code, String message){
        this.code = code;
        this.message = message;
    }
}
