// Stand-in for the telescope monitor's com.ali.telescope.base.report.IReportRawByteBean (outside code).
package com.ali.telescope.base.report;

public interface IReportRawByteBean extends IReportBean {
    byte[] getBody();
}
