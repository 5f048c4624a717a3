package com.ali.telescope.internal.plugins.cpu;

/** One CPU sample: when it was taken and the percents of this process and the whole system. */
public class CpuRecord {
    public long timeStamp;
    public short myPidCpuPercent;
    public short sysTotalCpuPercent;
}
