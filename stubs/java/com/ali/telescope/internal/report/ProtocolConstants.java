// Stand-in for the telescope monitor's com.ali.telescope.internal.report.ProtocolConstants (outside code).
package com.ali.telescope.internal.report;

public class ProtocolConstants {
    public static final short EVENT_CPU = 1;
    public static final short EVENT_CPU_OVER_OCCUPY = 2;
    public static final short EVENT_MEMORY_LEAK = 3;
}
