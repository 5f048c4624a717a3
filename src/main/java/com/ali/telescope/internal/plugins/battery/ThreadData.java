/*
 * Holds one thread's name, trace text and jiffy counts, and formats them with the thread's share
 * of the total as a percentage.
 */
package com.ali.telescope.internal.plugins.battery;


public class ThreadData {

    public String threadName;
    public String threadTrace;
    public int costJiffy;
    public int totalCostJiffy;

    public ThreadData(String name, String trace, int slice, int totalJiffy) {
        this.threadName = name;
        this.threadTrace = trace;
        this.costJiffy = slice;
        this.totalCostJiffy = totalJiffy;
    }

    @Override
    public String toString() {
        // Integer division truncates, so 37 of 120 jiffies gives 3700/120 = 30; a zero total
        // throws ArithmeticException.
        int percent = costJiffy*100 / totalCostJiffy;
        return "ThreadName:"+threadName+"; costJiffy:"+costJiffy+"; totalJiffy:"+totalCostJiffy+"; percent:"+percent+"%\n"+threadTrace;
    }
}
