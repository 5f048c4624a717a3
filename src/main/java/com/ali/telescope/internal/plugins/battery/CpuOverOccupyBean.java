/*
 * Packages a report that one thread in a process is using too much CPU. The constructor builds the
 * text body from the timestamp, the process name and the thread's formatted ThreadData, builds the
 * key from the process and thread names, and logs the body. The getters then return those values,
 * a constant event type and error type, and no throwable.
 */
package com.ali.telescope.internal.plugins.battery;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.TelescopeLog;

public class CpuOverOccupyBean implements IReportErrorBean {
    public long time;
    public String body;
    static String TAG = "CpuOverOccupyBean";
    String processName = "";
    String reportKey = "";

    public CpuOverOccupyBean(long time, String processName, ThreadData threadData) {
        this.time = time;
        this.processName = processName;
        this.body = "timestamp:" + time + "; Process Name:" + processName
                + "\n-------------\n" + threadData.toString();
        // The key is "|" + process + "|" + thread name, so process "app" with thread "main" gives
        // "|app|main".
        this.reportKey = "|" + processName + "|" + threadData.threadName;
        TelescopeLog.d(TAG, "report:", this.body);
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_CPU_OVER_OCCUPY;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }

    @Override
    public String getKey() {
        return this.reportKey;
    }

    @Override
    public String getErrorType() {
        return "HA_CPU_OVER_OCCUPY";
    }
}
