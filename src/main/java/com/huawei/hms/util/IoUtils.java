/*
 * Closes streams without throwing: both stream helpers delegate to closeQuietly, which logs any
 * IOException from close instead of rethrowing it.
 */
package com.huawei.hms.util;

import com.huawei.hms.support.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    public static void closeInputStream(InputStream inputStream) {
        closeQuietly(inputStream);
    }

    public static void closeOutputStream(OutputStream outputStream) {
        closeQuietly(outputStream);
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is a no-op, so callers can pass a stream that was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.warn("IOUtils", "An exception occurred while closing the 'Closeable' object.");
            }
        }
    }
}
