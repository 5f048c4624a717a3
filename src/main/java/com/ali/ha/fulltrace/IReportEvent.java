package com.ali.ha.fulltrace;

/** A trace event that is reported by its type and time alone. */
public interface IReportEvent {
    short getType();

    long getTime();
}
