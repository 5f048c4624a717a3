/*
 * A checked database failure that keeps the engine's numeric error code next to its message, read
 * back with getErrorCode.
 */
package com.taobao.android.alivfsdb;

public class AliDBException extends Exception {

    private final int errorCode;

    public AliDBException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
