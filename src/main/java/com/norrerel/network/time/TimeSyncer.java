/*
 * Keeps the gap between server and device clocks in a singleton. init registers for date and time
 * change broadcasts and starts a sync; a sync fetches TimeStampData asynchronously, and its
 * interceptor turns t into a diff stored both here and as the WatlasAppConfig offset. isSynced
 * blocks repeat requests until a failure or clock change clears it, and isTimeAdjust freezes the
 * stored diff once set.
 */
package com.norrerel.network.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.norrerel.network.HttpEngine;
import com.norrerel.network.cache.api.CachePolicy;
import com.norrerel.network.callback.HttpInterceptor;
import com.norrerel.network.domain.HttpResponseProxy;
import com.norrerel.watlas.base.WatlasContext;

import java.util.concurrent.atomic.AtomicBoolean;

public enum TimeSyncer {
    instance;

    public static final String TAG = TimeSyncer.class.getSimpleName();


    /**
     * Offsets within 5000 ms either way are ignored and the stored diff is reset to zero.
     */
    public static final int TIME_THROLD = 5000;
    /**
     * Server time minus device time in ms, zero until a sync lands or when the gap is within
     * TIME_THROLD.
     */
    private long timeDiff;
    private AtomicBoolean isTimeAdjust = new AtomicBoolean(false);

    private AppTimeChangeReceiver timeReceiver = new AppTimeChangeReceiver();

    /**
     * Needs WatlasContext initialised first, since both the receiver registration and the later
     * diff writes go through it.
     */
    public void init() {
        registerTimeChangeReceiver(WatlasContext.getApplication());
        checkTimeValidate();
    }

    /**
     * Clearing isSynced lets a later checkTimeValidate sync again; an unregister failure, such as
     * a receiver that was never registered, is swallowed.
     */
    public void unInit() {
        try {
            isSynced.set(false);
            WatlasContext.getApplication().unregisterReceiver(timeReceiver);
        } catch (Exception e) {
        }
    }

    private AtomicBoolean isSynced = new AtomicBoolean(false);

    public void checkTimeValidate() {
        if (isSynced.get()) {
            Logger.d(TAG, "时间校准重复，放弃");
            return;
        }
        Logger.d(TAG, "时间校准retry");
        doSyncServerTime();
    }

    public void doSyncServerTime() {
        synchronized (TimeSyncer.this) {
            Logger.d(TAG, "开始时间校准");
            // isSynced is set before the request, so later checkTimeValidate calls return early
            // until the flag is cleared; the lock covers only building and dispatching the
            // request.
            isSynced.set(true);
            HttpEngine.build(new TimeStampGetRequest())
                    .target(TimeStampData.class)
                    .cachePolicy(CachePolicy.CACHE_WRITE)
                    .cacheExpireTime(5000L)
                    .interceptor(new HttpInterceptor<TimeStampData>() {
                        @Nullable
                        @Override
                        public boolean process(HttpResponseProxy<TimeStampData> response) {
                            // No data clears isSynced so the next checkTimeValidate or clock
                            // change can retry.
                            if (response.getData() == null) {
                                isSynced.set(false);
                                Logger.d(TAG, "时间校准失败");
                                return true;
                            }
                            TimeStampData data = response.getData();
                            updateTimeDiff(data.getT());
                            return true;
                        }
                    })
                    .asyncRequest();
        }
    }

    public void updateTimeDiff(long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        // Example: server 1,000,010,000 with device 1,000,000,000 gives diff 10000, which is kept;
        // a 3000 gap is stored as zero. setTimeDiff runs before setTimeAdjust(true) because it
        // ignores writes once adjusted; non-positive server times change nothing.
        setTimeDiff(serverTime - System.currentTimeMillis());
        setTimeAdjust(true);
        Logger.d(TAG, "时间获取成功,server time: " + serverTime + "  timeDiff: " + timeDiff);
    }


    private void registerTimeChangeReceiver(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        context.registerReceiver(timeReceiver, filter);
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    /**
     * The config always receives the value. The local field changes only while not yet adjusted;
     * a diff within the threshold is stored as zero.
     */
    public void setTimeDiff(long timeDiff) {
        WatlasContext.getConfig().setTimeDiff(timeDiff);
        if (isTimeAdjust.get()) {
            Logger.d(TAG, "设置time diff --- 时间已经校准过，无需再次谁知校准");
            return;
        }
        if (Math.abs(timeDiff) <= TIME_THROLD) {
            this.timeDiff = 0;
            return;
        }
        this.timeDiff = timeDiff;
    }

    public boolean isTimeAdjust() {
        return isTimeAdjust.get();
    }

    public void setTimeAdjust(boolean isTimeAdjust) {
        WatlasContext.getConfig().setTimeAdjusted(isTimeAdjust);
        this.isTimeAdjust.set(isTimeAdjust);
    }

    // 变更系统时间检测

    private class AppTimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            Logger.d(TAG, "系统时间变化，重新校准");
            // Both flags are cleared first; otherwise the resync's diff would be ignored by
            // setTimeDiff here and in the config.
            isSynced.set(false);
            setTimeAdjust(false);
            doSyncServerTime();
        }
    }

}
