/*
 * Starts a daemon thread for each sync attempt that makes a synchronous gateway call for the
 * server time and stores the offset in ServerTime. The compareAndSet guard lets only the first
 * init through, and a failed attempt resets the flag.
 */
package com.prisaro.movie.shawshank.time;

import android.content.Context;

import com.prisaro.movie.shawshank.utils.ShawshankLog;

import java.util.concurrent.atomic.AtomicBoolean;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

/**
 * Asks the gateway for its time once (API ykse.common.getTimestamp, answer data {"t": server ms})
 * and keeps the offset in ServerTime. A failed attempt lets the next init try again.
 */
public class TimeSyncer {
    public static final String API_NAME = "ykse.common.getTimestamp";
    private static final String TAG = "TimeSyncer";
    private static final AtomicBoolean synced = new AtomicBoolean(false);

    public static void init(final Context context) {
        if (!synced.compareAndSet(false, true)) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MtopRequest request = new MtopRequest();
                request.setApiName(API_NAME);
                request.setVersion("1.0");
                MtopResponse response = Mtop.instance(null, context, null).build(request, null).syncRequest();
                // A failed call, missing data, or a missing or zero t all give 0 here.
                long serverTime = response.isApiSuccess() && response.getDataJsonObject() != null
                        ? response.getDataJsonObject().optLong("t", 0) : 0;
                if (serverTime > 0) {
                    // The offset is server minus local at receipt: a server time of 1000500 ms
                    // with a local time of 1000000 gives 500, so ServerTime adds 500 to the device
                    // clock.
                    ServerTime.setTimeDiff(serverTime - System.currentTimeMillis());
                    ShawshankLog.d(TAG, "timeDiff=" + ServerTime.getTimeDiff());
                } else {
                    synced.set(false);
                }
            }
        }, "shawshank-time");
        thread.setDaemon(true);
        thread.start();
    }
}
