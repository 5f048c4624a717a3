package com.ali.ha.fulltrace;

/** A trace event that also carries a serialised body. */
public interface IReportRawByteEvent extends IReportEvent {
    byte[] getBody();
}
