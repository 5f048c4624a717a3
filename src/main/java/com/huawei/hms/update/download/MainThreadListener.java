/*
 * Listener wrapper that moves each status and progress event onto the Android main thread. It
 * posts a task that calls the wrapped listener with the same arguments, so events posted from one
 * thread arrive in that order.
 */
package com.huawei.hms.update.download;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.update.download.api.UpdateEventListener;
import com.huawei.hms.update.download.api.UpdateResult;

import java.io.File;

final class MainThreadListener implements UpdateEventListener {
    final UpdateEventListener listener;

    MainThreadListener(UpdateEventListener updateEventListener) {
        this.listener = updateEventListener;
    }

    @Override
    public void onStatusChanged(int status, UpdateResult updateResult) {
        // A new Handler bound to the main looper is made per event; the call returns at once and
        // delivery happens later.
        new Handler(Looper.getMainLooper()).post(new MainThreadStatusTask(this, status, updateResult));
    }

    @Override
    public void onProgress(int status, int received, int total, File file) {
        new Handler(Looper.getMainLooper()).post(new MainThreadProgressTask(this, status, received, total, file));
    }
}
