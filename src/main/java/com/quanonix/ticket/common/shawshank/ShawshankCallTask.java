package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankRequest;

/**
 * A gateway request whose answer is parsed into the response class T and whose bizValue goes to an
 * MtopResultListener, through ShawshankResultAdapter.
 */
public class ShawshankCallTask<T extends BaseResponseEx<V>, V> extends ShawshankRequest<T> {

    public ShawshankCallTask(Object request, Class<T> clz, boolean isAutoCancel, int type, MtopResultListener<V> listener) {
        super(request, clz, isAutoCancel, type, new ShawshankResultAdapter<T, V>(listener));
    }
}
