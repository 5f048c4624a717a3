// Stand-in for the telescope monitor's com.ali.telescope.base.report.IReportErrorBean (outside code).
package com.ali.telescope.base.report;

public interface IReportErrorBean extends IReportBean {
    String getBody();

    Throwable getThrowable();

    String getKey();

    String getErrorType();
}
