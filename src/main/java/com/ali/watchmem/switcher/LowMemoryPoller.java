/*
 * Polls native memory on the watchmem handler, reposting itself after each
 * WatchmemMonitor.nativeMemory() check. open registers with NativeLowMemoryDispatcher and
 * schedules the first run. onNativeLowMemory resets the delay from the reported level. close
 * clears the static running flag, so the next run does not repost.
 */
package com.ali.watchmem.switcher;

import com.ali.watchmem.context.WatchmemContext;
import com.ali.watchmem.core.INativeLowMemoryListener;
import com.ali.watchmem.core.NativeLowMemoryDispatcher;
import com.ali.watchmem.core.WatchmemLevel;
import com.ali.watchmem.core.WatchmemMonitor;

public class LowMemoryPoller implements INativeLowMemoryListener, IWatchmemSwitcher, Runnable {

	private static final long NORMAL_INTERVAL    = 3000L;
	private static final long DEFAULT_INTERVAL   = 30000L;

    private static final long HIGH_INTERVAL      = 500L;
    private static final long DANGEROUS_INTERVAL = 100L;
    private static final long CRITICAL_INTERVAL  = 10L;

	/**
	 * The flag is static and shared by every instance, so a second poller's open is skipped while
	 * one is running.
	 */
	public volatile static boolean running = false;

	/**
	 * The delay starts at 30000 ms, and a level change only takes effect at the next repost.
	 */
	private long intervalMs = DEFAULT_INTERVAL;

	@Override
	public void open() {
		if (!running) {
			running = true;
			NativeLowMemoryDispatcher.getInstance().addListener(this);
			WatchmemContext.getInstance().getHandler().postDelayed(this, intervalMs);
		}
	}

	@Override
	public void close() {
		running = false;
		NativeLowMemoryDispatcher.getInstance().removeListener(this);
	}

	@Override
	public void run() {
		if (running) {
			// Any other queued copy is removed, so only a single polling chain remains.
			WatchmemContext.getInstance().getHandler().removeCallbacks(this);
			WatchmemMonitor.getInstance().nativeMemory();
			WatchmemContext.getInstance().getHandler().postDelayed(this, intervalMs);
		}
	}

	@Override
	public void onNativeLowMemory(WatchmemLevel level) {
        if (level == WatchmemLevel.NORMAL) {
            intervalMs = NORMAL_INTERVAL;
        } else if (level == WatchmemLevel.HIGH) {
            intervalMs = HIGH_INTERVAL;
        } else if (level == WatchmemLevel.DANGEROUS) {
            intervalMs = DANGEROUS_INTERVAL;
        } else if (level == WatchmemLevel.CRITICAL) {
            intervalMs = CRITICAL_INTERVAL;
        } else {
            // Any other level falls back to the 3000 ms normal delay.
            intervalMs = NORMAL_INTERVAL;
        }
	}
}
