/*
 * Exception-style upload error that fills the inherited code, subCode and info fields and records
 * whether retrying makes sense.
 */
package com.brinoro.implement.error;

import com.brinoro.export.UploadError;

public class UploadFailure extends UploadError {
    /**
     * Set only by the constructor and shown by toString.
     */
    public boolean retryable;

    public UploadFailure(String code, String subCode, String info, boolean retryable) {
        this.code = code;
        this.subCode = subCode;
        this.info = info;
        this.retryable = retryable;
    }

    @Override
    public String toString() {
        return "[retryable:" + retryable + " code:" + code + " subcode:" + subCode + " info:" + info + "]";
    }
}
