package com.prisaro.mcopsdk.common.listener;

import com.prisaro.mcopsdk.common.McopFinishEvent;
import com.prisaro.mcopsdk.common.McopListener;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;

/**
 * Wraps the listener of a synchronous call: keeps the answer it reports and passes the event on.
 */
public class McopBaseListenerProxy implements McopListener {
    private final McopListener listener;
    public McopResponse response;

    public McopBaseListenerProxy(McopListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished(McopFinishEvent event, Object context) {
        response = event.getMcopResponse();
        listener.onFinished(event, context);
    }
}
