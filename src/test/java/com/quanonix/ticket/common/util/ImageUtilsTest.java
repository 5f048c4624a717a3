/*
 * Checks that ImageUtils.recycleViewBitmap on one view does not spoil the image another view gets
 * for the same URL. A local HTTP server serves an 8×8 PNG, and the test waits for the first load.
 * It then recycles the first view and has a second view load the same URL, which must show a
 * bitmap that is not recycled.
 */
package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.quanonix.ticket.common.TestTicketApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTicketApplication.class)
public class ImageUtilsTest {
    @Test
    public void recyclingAViewLeavesTheCachedImageForTheNextView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image is encoded once up front, so the handler can send the same bytes with a known
        // length on every request.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/poster.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/poster.png";
        try {
            ImageView first = new ImageView(RuntimeEnvironment.getApplication());
            ImageUtils.loadImageInto(first, url);
            // Waits up to 250 rounds, each a 20 ms sleep plus 300 ms of looper time, about 5 s of
            // real time, for the download to land on the main thread as a BitmapDrawable.
            for (int i = 0; i < 250 && !(first.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }

            ImageUtils.recycleViewBitmap(first);
            // the same poster in another view comes from Picasso's memory cache
            ImageView next = new ImageView(RuntimeEnvironment.getApplication());
            // Nothing waits after this call, so the drawable has to be set inside loadImageInto
            // itself, or the cast and getBitmap would fail on null.
            ImageUtils.loadImageInto(next, url);
            assertFalse(((BitmapDrawable) next.getDrawable()).getBitmap().isRecycled());
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop(0);
        }
    }
}
