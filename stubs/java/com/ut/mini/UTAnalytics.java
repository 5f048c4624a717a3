// Stand-in for the UT analytics SDK com.ut.mini.UTAnalytics (outside analytics code): a tracker
// that keeps its global properties; nothing is sent.
package com.ut.mini;

public class UTAnalytics {

    private static final UTAnalytics INSTANCE = new UTAnalytics();

    private final UTTracker defaultTracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }
}
