/*
 * Opens and closes the GC detector and the low-memory poller as one switch, and the enabled flag
 * gates only opening.
 */
package com.ali.watchmem.switcher;

import android.os.Build;

public class WatchmemSwitcherSet implements IWatchmemSwitcher {

    private boolean enabled = true;
    private GcDetectorSwitcher gcDetector = new GcDetectorSwitcher();
	private LowMemoryPoller lowMemoryMonitor = new LowMemoryPoller();
    
    @Override
    public void open() {
        if (enabled) {
            gcDetector.open();
            // The poller is opened only on API 26 or lower, but close stops it on every version.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            	lowMemoryMonitor.open();
            }
        }
    }

    @Override
    public void close() {
        gcDetector.close();
        lowMemoryMonitor.close();
    }

    public WatchmemSwitcherSet setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
