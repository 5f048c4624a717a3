package com.norrerel.watlas.service.biz.performance;

import java.io.Serializable;

/**
 * Base of the page load timings that the performance service takes.
 */
public class BasePerformanceBean implements Serializable {
}
