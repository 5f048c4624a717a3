package com.prisaro.mcopsdk.common;

/**
 * Gets the finished event of a gateway call, with the call's request context.
 */
public interface McopListener {

    void onFinished(McopFinishEvent event, Object context);
}
