package com.norrerel.watlas.lib.log;

import com.norrerel.watlas.service.biz.tlog.ITlogService;
import com.taobao.tao.log.TLog;

/**
 * Pass-through from ITlogService to TLog; every method forwards its arguments unchanged.
 */
public class TlogServiceImpl implements ITlogService {

    @Override
    public void logv(String s, String s1, String s2) {
        TLog.logv(s, s1, s2);
    }

    @Override
    public void logd(String s, String s1, String s2) {
        TLog.logd(s, s1, s2);
    }

    @Override
    public void logi(String s, String s1, String s2) {
        TLog.logi(s, s1, s2);
    }

    @Override
    public void logw(String s, String s1, String s2) {
        TLog.logw(s, s1, s2);
    }

    @Override
    public void loge(String s, String s1, String s2) {
        TLog.loge(s, s1, s2);
    }

    @Override
    public void logw(String s, String s1, Throwable throwable) {
        TLog.logw(s, s1, throwable);
    }

    @Override
    public void loge(String s, String s1, Throwable throwable) {
        TLog.loge(s, s1, throwable);
    }

    @Override
    public void traceLog(String s, String s1) {
        TLog.traceLog(s, s1);
    }

    /**
     * Registration needs no handling here.
     */
    @Override
    public void notifyServiceRegistered(String s) {

    }

    @Override
    public String getServiceName() {
        // Every call returns the same fixed service name.
        return "watlas_tlog";
    }
}
