package com.taobao.rxm.consume;

import com.taobao.rxm.common.Releasable;
import com.taobao.rxm.request.RequestContext;

/**
 * Receives the results of one request; reset makes it ready for reuse from a ConsumerPool.
 */
public interface Consumer<OUT, NEXT_OUT extends Releasable, CONTEXT extends RequestContext> {
    void reset();
}
