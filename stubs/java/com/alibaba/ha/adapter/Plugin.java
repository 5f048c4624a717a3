// Stand-in for the HA adapter's com.alibaba.ha.adapter.Plugin (outside monitoring code).
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, ut, onlineMonitor, tlog, apm
}
