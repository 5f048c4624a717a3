/*
 * Picks which tracked activity to finish under critical memory: none when fewer than two are
 * tracked, the first of exactly two, otherwise the second in list order.
 */
package com.ali.watchmem.core;

import com.ali.watchmem.wrapper.ActivityWrapper;
import com.ali.watchmem.core.lowmem.IWatchmemActivityWrapperFetcher;

import java.util.List;

public class DefaultActivityWrapperFetcher implements IWatchmemActivityWrapperFetcher {
    @Override
    public ActivityWrapper getTargetActivityWrapper(List<ActivityWrapper> activityWrapper) {
        if(activityWrapper.size()<2)return null;

        // 两个时取第一个，否则取第二个
        if(activityWrapper.size()==2)return activityWrapper.get(0);

        return activityWrapper.get(1);
    }
}
