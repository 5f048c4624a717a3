/*
 * Unwraps each network response to its bizValue and forwards the callbacks to an
 * MtopResultListener, doing nothing when the listener is null.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankListener;
import com.prisaro.movie.shawshank.ShawshankResponse;

/**
 * Shawshank网络请求出口适配
 */
public class ShawshankResultAdapter<T extends BaseResponseEx<V>, V> implements ShawshankListener<T> {

    private MtopResultListener<V> listener;
    
    public ShawshankResultAdapter(MtopResultListener<V> listener){
        this.listener = listener;
    }
    
    @Override
    public void onPreExecute() {
        if(listener != null){
            listener.onPreExecute();
        }
    }

    @Override
    public void hitCache(boolean isRealHit, ShawshankResponse<T> response) {
        // A cache hit with a null response, model or bizValue is dropped rather than forwarded.
        if(listener != null && response != null
                && response.model != null
                && response.model.bizValue != null){
            listener.hitCache(isRealHit, response.model.bizValue);
        }
    }

    @Override
    public void onSuccess(ShawshankResponse<T> response) {
        if(listener != null){
            listener.onSuccess(response.model.bizValue);
        }
    }

    @Override
    public void onFail(ShawshankResponse<T> response) {
        // The SDK's resultCode, returnCode and returnMessage pass through unchanged.
        if(listener != null){
            listener.onFail(response.resultCode, response.returnCode, response.returnMessage);
        }
    }
}
