// Stand-in for the telescope monitor's com.ali.telescope.internal.plugins.memleak.MemoryLeakBean (outside code).
package com.ali.telescope.internal.plugins.memleak;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

public class MemoryLeakBean implements IReportErrorBean {

    private final long time;
    private final String key;
    private final String body;

    public MemoryLeakBean(long time, String key, String body) {
        this.time = time;
        this.key = key;
        this.body = body;
    }

    @Override public long getTime() { return time; }
    @Override public short getType() { return ProtocolConstants.EVENT_MEMORY_LEAK; }
    @Override public String getBody() { return body; }
    @Override public Throwable getThrowable() { return null; }
    @Override public String getKey() { return key; }
    @Override public String getErrorType() { return "HA_MEM_LEAK"; }
}
