/*
 * Implements ITlogService by forwarding each call unchanged to the matching TLog static method:
 * five text levels, two Throwable overloads and traceLog. It keeps no state, takes no action in
 * notifyServiceRegistered and names itself "watlas_tlog".
 */
package com.norrerel.watlas.lib.log;

import com.norrerel.watlas.service.biz.tlog.ITlogService;
import com.taobao.tao.log.TLog;

public class TlogServiceImpl implements ITlogService {

    @Override
    public void logv(String module, String tag, String msg) {
        TLog.logv(module, tag, msg);
    }

    @Override
    public void logd(String module, String tag, String msg) {
        TLog.logd(module, tag, msg);
    }

    @Override
    public void logi(String module, String tag, String msg) {
        TLog.logi(module, tag, msg);
    }

    @Override
    public void logw(String module, String tag, String msg) {
        TLog.logw(module, tag, msg);
    }

    @Override
    public void loge(String module, String tag, String msg) {
        TLog.loge(module, tag, msg);
    }

    @Override
    public void logw(String module, String tag, Throwable throwable) {
        TLog.logw(module, tag, throwable);
    }

    @Override
    public void loge(String module, String tag, Throwable throwable) {
        TLog.loge(module, tag, throwable);
    }

    @Override
    public void traceLog(String traceId, String info) {
        TLog.traceLog(traceId, info);
    }

    /**
     * No action is taken when registration is reported.
     */
    @Override
    public void notifyServiceRegistered(String serviceName) {

    }

    @Override
    public String getServiceName() {
        // A fixed string, so every instance reports the same service name.
        return "watlas_tlog";
    }
}
