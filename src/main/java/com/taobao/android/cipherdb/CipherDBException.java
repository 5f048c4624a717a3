package com.taobao.android.cipherdb;

/**
 * Failure raised by the native database calls; unchecked, as those calls may throw it anywhere.
 */
public class CipherDBException extends RuntimeException {

    private final int errorCode;

    public CipherDBException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
