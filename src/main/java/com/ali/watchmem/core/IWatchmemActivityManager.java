/*
 * Receives activities one per call as they are added and removed.
 */
package com.ali.watchmem.core;

import android.app.Activity;

public interface IWatchmemActivityManager {
    void add(Activity activity);

    void remove(Activity activity);
}
