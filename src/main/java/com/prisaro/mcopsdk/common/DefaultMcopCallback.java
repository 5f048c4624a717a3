package com.prisaro.mcopsdk.common;

import com.prisaro.mcopsdk.common.util.McopSdkLog;

/**
 * Listener used when a call has none: it only logs the answer.
 */
public class DefaultMcopCallback implements McopListener {

    @Override
    public void onFinished(McopFinishEvent event, Object context) {
        McopSdkLog.d("mcopsdk.DefaultMcopCallback", "onFinished " + event);
    }
}
