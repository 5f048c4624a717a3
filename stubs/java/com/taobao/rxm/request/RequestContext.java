// Stand-in for the RxModel library's com.taobao.rxm.request.RequestContext (outside code): the state
// of one request.
package com.taobao.rxm.request;

public class RequestContext {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
