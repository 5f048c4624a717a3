/*
 * Calls onHttpStart on the caller's thread, then runs the whole exchange on a shared cached thread
 * pool and calls onHttpFinish there. execute fills a WXResponse with the status code as text and
 * the body from either the normal or the error stream, and adds error fields for HTTP errors. Any
 * exception becomes a -1 response instead of being thrown. The listener may be null, and every
 * callback checks for that.
 */
package com.alibaba.aliweex.adapter.loader;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP transport for weex: runs each request on a worker thread with HttpURLConnection and tells
 * the listener its start, headers, progress and the finished response.
 */
public class f implements IWXHttpAdapter {

    /**
     * A cached pool hands each request an idle or new thread, so no request waits for another to
     * finish.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WXResponse response = execute(request, listener);
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }

    private WXResponse execute(WXRequest request, OnHttpListener listener) {
        WXResponse response = new WXResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // A timeout of zero or less becomes 15000 ms, and the same value is used for both
            // connecting and reading.
            int timeout = request.timeoutMs > 0 ? request.timeoutMs : 15000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // setRequestMethod accepts only upper-case names, so post is sent as POST; a null
            // method means GET.
            connection.setRequestMethod(request.method == null ? "GET" : request.method.toUpperCase());
            if (request.paramMap != null) {
                for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is sent only when the method is not GET, encoded as UTF-8.
            if (request.body != null && !"GET".equalsIgnoreCase(connection.getRequestMethod())) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (listener != null) {
                listener.onHeadersReceived(code, connection.getHeaderFields());
            }
            response.statusCode = String.valueOf(code);
            // Responses of 400 and above keep their body in the error stream, which can be null;
            // in that case originalData stays unset.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                try {
                    // Progress reports the total bytes read so far, not the chunk size: two full
                    // reads report 8192 and then 16384.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        if (listener != null) {
                            listener.onHttpResponseProgress(out.size());
                        }
                    }
                } finally {
                    in.close();
                }
                response.originalData = out.toByteArray();
            }
            if (code >= 400) {
                response.errorCode = String.valueOf(code);
                response.errorMsg = connection.getResponseMessage();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an unreachable host, sets the status to -1,
            // even if a real code was already stored.
            response.statusCode = "-1";
            response.errorCode = "-1";
            response.errorMsg = String.valueOf(e);
        } finally {
            // Disconnect runs on every path, whether or not the body was read.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
