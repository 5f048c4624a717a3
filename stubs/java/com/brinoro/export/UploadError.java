package com.brinoro.export;

/**
 * Stand-in for the uploader library's exported error type: the code, sub-code and text of a
 * failed upload.
 */
public class UploadError {
    public String code;
    public String subCode;
    public String info;
}
