/*
 * Downloads a single URL at a time on a worker thread and reports each step through a main-looper
 * Handler, so onStart, onProgress, onSuccess and onFailure arrive in posting order on the main
 * thread. The running flag is read and written only under the instance lock: startDownload sets
 * it, and finish clears it on both the success and the failure path. The file goes into a
 * downloads folder under java.io.tmpdir and is named after the URL's last path segment.
 */
package com.quanonix.ticket.common.update.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file at a time into the app's temporary folder (java.io.tmpdir/downloads).
 */
public class DownloadManager {
    /**
     * Failure codes passed to onFailure: ERROR_HTTP for a non-200 status, ERROR_IO for any
     * exception, whose message may arrive as the text "null".
     */
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * False when the URL is empty or another download is still running.
     */
    public synchronized boolean startDownload(final String url, final DownloadListener listener) {
        if (url == null || url.isEmpty() || running) {
            return false;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, listener);
            }
        }, "download").start();
        return true;
    }

    private void download(String url, final DownloadListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onStart();
            }
        });
        File dir = new File(System.getProperty("java.io.tmpdir"), "downloads");
        dir.mkdirs();
        // A URL ending in '/' leaves an empty name, so the file falls back to download.apk; an
        // existing file with the same name is overwritten.
        String name = url.substring(url.lastIndexOf('/') + 1);
        final File file = new File(dir, name.isEmpty() ? "download.apk" : name);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fail(listener, ERROR_HTTP, "HTTP " + conn.getResponseCode());
                conn.disconnect();
                return;
            }
            long total = conn.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // getContentLength is -1 when the length is unknown, which keeps percent at 0
                    // throughout. With 2,000,000 bytes in total and 20,000 done, percent is 1.
                    // Only changes are posted, so there is at most one post per percent.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(new Runnable() {
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            }
            // Clearing the flag before posting onSuccess lets the listener start the next download
            // from inside onSuccess.
            finish();
            post(new Runnable() {
                public void run() {
                    listener.onSuccess(file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            fail(listener, ERROR_IO, String.valueOf(e.getMessage()));
        }
    }

    private void fail(final DownloadListener listener, final int code, final String msg) {
        finish();
        post(new Runnable() {
            public void run() {
                listener.onFailure(code, msg);
            }
        });
    }

    private synchronized void finish() {
        running = false;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
