package com.norrerel.watlas.commonui.ext.performance;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.performance.IPerformanceService;

/**
 * Page load timing is measured while a performance service is registered.
 */
public class PerformanceConfig {
    public static final String TAG = "WatlasPerformance";

    public static boolean isEnabled() {
        return WatlasContext.getInstance() != null
                && WatlasContext.getServiceRegistry().getService(IPerformanceService.NAME) != null;
    }
}
