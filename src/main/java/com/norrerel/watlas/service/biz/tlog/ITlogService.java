/*
 * Logging service registered under NAME. It has verbose-to-error methods that take a module, a tag
 * and a message, warn and error forms for throwables, and a trace log keyed by trace id.
 */
package com.norrerel.watlas.service.biz.tlog;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Module-tagged logging.
 */
public interface ITlogService extends IWatlasService {
    String NAME = "watlas_tlog";

    void logv(String module, String tag, String msg);

    void logd(String module, String tag, String msg);

    void logi(String module, String tag, String msg);

    void logw(String module, String tag, String msg);

    void loge(String module, String tag, String msg);

    void logw(String module, String tag, Throwable throwable);

    void loge(String module, String tag, Throwable throwable);

    void traceLog(String traceId, String info);
}
