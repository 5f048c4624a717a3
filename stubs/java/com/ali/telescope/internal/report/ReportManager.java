// Stand-in for the telescope monitor's com.ali.telescope.internal.report.ReportManager (outside code):
// keeps the reported beans in memory; no upload.
package com.ali.telescope.internal.report;

import com.ali.telescope.base.report.IReportBean;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private final List<IReportBean> beans = new ArrayList<IReportBean>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void append(IReportBean bean) {
        if (bean != null) {
            beans.add(bean);
        }
    }

    public synchronized List<IReportBean> getBeans() {
        return new ArrayList<IReportBean>(beans);
    }
}
