/*
 * Downloads a URL into a file of the given name in the app's download folder and reports the
 * outcome on the main thread. A named worker thread makes the HTTP request and copies the body to
 * the file. It then posts the callback to the main looper with the file's absolute path and a
 * success flag. The path is passed whether or not the download worked.
 */
package com.quanonix.ticket.common.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's download folder (ApkInstaller.getDownloadDir()) on a worker
 * thread and reports, on the main thread, where it went and whether it worked.
 */
public final class FileDownloadUtil {
    public interface OnDownloadFinish {
        void onFinish(String destPath, boolean isSuccess);
    }

    private FileDownloadUtil() {
    }

    public static void download(final String fileName, final String url, final OnDownloadFinish callback) {
        final File dest = new File(ApkInstaller.getDownloadDir(), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only a 200 response counts; any other code leaves ok false without writing
                    // the file.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        }
                        // ok is set only after try-with-resources has closed both streams, so an
                        // error on close also reports failure.
                        ok = true;
                    }
                } catch (Exception ignored) {
                }
                final boolean success = ok;
                // The Handler on the main looper runs the callback on the UI thread, so it may
                // touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(dest.getAbsolutePath(), success);
                    }
                });
            }
        }, "file-download").start();
    }
}
