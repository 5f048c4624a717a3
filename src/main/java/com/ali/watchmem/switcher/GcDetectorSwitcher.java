package com.ali.watchmem.switcher;

import com.ali.watchmem.gcdetector.GcFinalizer;

/**
 * Opening leaves an unreferenced GcFinalizer behind, whose finalizer reports the next collection.
 */
public class GcDetectorSwitcher implements IWatchmemSwitcher {

    @Override
    public void open() {
        new GcFinalizer();
    }

    @Override
    public void close() {
    }
}
