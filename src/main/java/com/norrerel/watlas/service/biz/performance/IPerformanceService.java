package com.norrerel.watlas.service.biz.performance;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Takes page load timings (registered as "watlas_performance").
 */
public interface IPerformanceService extends IWatlasService {
    String NAME = "watlas_performance";
}
