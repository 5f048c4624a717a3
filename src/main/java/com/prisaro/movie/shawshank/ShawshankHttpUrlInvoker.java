/*
 * Fetches a URL with one HttpURLConnection GET and returns the body decoded as a string.
 * performRequest opens the connection with the configured connect and read timeout and caching
 * off, rejects a missing response code, and reads the whole stream through readInputStream.
 */
package com.prisaro.movie.shawshank;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShawshankHttpUrlInvoker implements ShawshankHttpInvoker {
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Used for both the connect and the read timeout, in milliseconds; it is 3000 unless the int
     * constructor sets it.
     */
    private int timeout = DEFAULT_TIMEOUT;
    private String charset = "UTF-8";

    public ShawshankHttpUrlInvoker() {
    }

    public ShawshankHttpUrlInvoker(int timeout) {
        this.timeout = timeout;
    }

    /**
     * A null or empty charset keeps UTF-8.
     */
    public ShawshankHttpUrlInvoker(String charset) {
        if (!TextUtils.isEmpty(charset)) {
            this.charset = charset;
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, and closes it in finally, even
     * when reading throws.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            bos.close();
        }
    }

    private HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = null;
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setRequestMethod("GET");
        return connection;
    }

    @Override public String performRequest(String request) throws IOException {
        HttpURLConnection connection = openConnection(request);
        connection.connect();
        // HttpURLConnection reports -1 when no valid status line was read; throwing here makes
        // ShawshankHttpAsyncTask report code 1.
        if (connection.getResponseCode() == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // For a status of 400 or above, getInputStream throws, so an error body is not returned as
        // a result.
        InputStream inputStream = connection.getInputStream();
        return new String(readInputStream(inputStream), charset);
    }
}
