/*
 * Posts one shared runnable to the watchmem handler, and that runnable reports a garbage
 * collection to WatchmemMonitor.
 */
package com.ali.watchmem.gcdetector;

import com.ali.watchmem.context.WatchmemContext;
import com.ali.watchmem.core.WatchmemMonitor;

class GcScheduler {

	private static GcRunnable gcRunnable = new GcRunnable();

	static void postGc() {
		WatchmemContext.getInstance().getHandler().post(gcRunnable);
	}

	private static class GcRunnable implements Runnable{
		@Override
		public void run() {
			// Queued copies are cleared first, so a burst of posts yields a single gc() report.
			WatchmemContext.getInstance().getHandler().removeCallbacks(gcRunnable);
			WatchmemMonitor.getInstance().gc();
		}
	}
}
