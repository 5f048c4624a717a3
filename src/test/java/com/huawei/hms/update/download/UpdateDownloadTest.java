/*
 * Tests two pieces of the update download. ProgressFileOutputStream writes bytes at chosen offsets
 * into a file sized up front and reports progress. ExecutorUpdateCallback runs a download off the
 * main thread but delivers status changes on it. Both tests share one listener that records each
 * event as text and notes for status events whether they arrived on the main looper.
 */
package com.huawei.hms.update.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.huawei.hms.update.download.api.UpdateCallback;
import com.huawei.hms.update.download.api.UpdateEventListener;
import com.huawei.hms.update.download.api.UpdateResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A fresh list for each test, since JUnit creates a new instance per test method.
     */
    private final List<String> events = new ArrayList<>();

    private final UpdateEventListener recorder = new UpdateEventListener() {
        @Override
        public void onStatusChanged(int status, UpdateResult result) {
            // The main= part is what the second test checks.
            events.add("status " + status + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onProgress(int status, int received, int total, File file) {
            events.add("progress " + status + " " + received + "/" + total + " " + file.getName());
        }
    };

    @Test
    public void writesPreallocatedFileAndReportsProgress() throws Exception {
        File file = tmp.newFile("update.apk");
        ErrorPageLayout download = new ErrorPageLayout("http://127.0.0.1/update.apk", file, recorder);
        ProgressFileOutputStream out = new ProgressFileOutputStream(download, file, 6, 6, "update.apk");
        // Given a size of 6, the file must already be 6 bytes long before any write.
        assertEquals(6, file.length());

        // Writes out of order, 3..6 at offset 2 and then 1,2 at offset 0, so the file reads 1..6
        // only if seekTo sets where each write lands.
        out.seekTo(2);
        out.write(new byte[]{3, 4, 5, 6}, 0, 4);
        out.seekTo(0);
        out.write(new byte[]{1, 2}, 0, 2);
        out.close();

        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, Files.readAllBytes(file.toPath()));
        // contains is used because other events may come before the final progress event, which
        // reports 6 of 6 bytes with status 2100.
        assertTrue(events.toString(), events.contains("progress 2100 6/6 update.apk"));
        // The received size sums both writes: 4 + 2 = 6.
        assertEquals(6, download.record.getReceivedSize());
    }

    @Test
    public void executorCallbackDownloadsInBackgroundAndReportsOnMainThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] onMain = {true};
        ExecutorUpdateCallback callback = new ExecutorUpdateCallback(new UpdateCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void download(UpdateEventListener listener, UpdateResult result) {
                // Must be false, showing that the executor ran the download off the main thread.
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                // Sent from the worker thread; the recorder must still see it with main=true.
                listener.onStatusChanged(2000, result);
                done.countDown();
            }
        });

        callback.download(recorder, new UpdateResult());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The latch only shows the worker has finished. The status reaches the recorder when the
        // main looper runs its queue, so idle must come before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, onMain[0]);
        // Exactly one event, delivered on the main looper.
        assertEquals("[status 2000 main=true]", events.toString());
    }
}
