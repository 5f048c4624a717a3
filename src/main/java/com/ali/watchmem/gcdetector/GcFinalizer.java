/*
 * Each time the garbage collector finalizes an instance, it posts a GC notice through GcScheduler.
 */
package com.ali.watchmem.gcdetector;

public class GcFinalizer {

	private static final String TAG = "GCDetector";

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		GcScheduler.postGc();
	}
}
