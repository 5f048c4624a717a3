// Stand-in for the memory watcher's com.ali.watchmem.core.lowmem.IWatchmemActivityWrapperFetcher (outside code the watchmem files call).
package com.ali.watchmem.core.lowmem;

import com.ali.watchmem.wrapper.ActivityWrapper;

import java.util.List;

/** Picks the tracked activity to finish when memory is critical; null finishes none. */
public interface IWatchmemActivityWrapperFetcher {
    ActivityWrapper getTargetActivityWrapper(List<ActivityWrapper> activityWrappers);
}
