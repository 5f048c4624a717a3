// Stand-in for the telescope monitor's com.ali.telescope.base.report.IReportBean (outside code).
package com.ali.telescope.base.report;

public interface IReportBean {
    long getTime();

    short getType();
}
