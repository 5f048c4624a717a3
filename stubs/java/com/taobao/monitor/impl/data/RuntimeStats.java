// Stand-in for the APM monitor's com.taobao.monitor.impl.data.RuntimeStats (outside code): keeps
// the name of the last fragment seen.
package com.taobao.monitor.impl.data;

public class RuntimeStats {

    public static final RuntimeStats instance = new RuntimeStats();

    private volatile String lastFragmentName;

    public void recordFragmentName(String name) {
        lastFragmentName = name;
    }

    public String getLastFragmentName() {
        return lastFragmentName;
    }
}
