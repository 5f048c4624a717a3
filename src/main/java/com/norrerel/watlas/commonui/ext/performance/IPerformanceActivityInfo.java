package com.norrerel.watlas.commonui.ext.performance;

/**
 * When an activity was created and first shown.
 */
public interface IPerformanceActivityInfo {
    long getCreatedTime();

    long getAppearTime();
}
