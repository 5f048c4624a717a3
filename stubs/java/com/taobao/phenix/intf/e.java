// Stand-in for the Phenix image loader's ticket com.taobao.phenix.intf.e (outside code; the name is
// the one its callers use): one load, which can be cancelled.
package com.taobao.phenix.intf;

public class e {

    private volatile String url;
    private volatile boolean cancelled;
    private volatile boolean done;

    e(String url) {
        this.url = url;
    }

    public boolean cancel() {
        boolean wasRunning = !cancelled && !done;
        cancelled = true;
        return wasRunning;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** True when this load is for the given url. */
    public boolean theSame(String other) {
        return url != null && url.equals(other);
    }

    /** Sets the url this load stands for. */
    public void do__2(String url) {
        this.url = url;
    }

    /** Marks the load done. */
    public void do__4(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
