// Part of the stand-in for the Phenix image loader (com.taobao.phenix.intf.event): what every load
// event carries, its ticket and url.
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.e;

public class PhenixEvent {

    private final e ticket;
    private final String url;

    PhenixEvent(e ticket, String url) {
        this.ticket = ticket;
        this.url = url;
    }

    /** The ticket of the load. */
    public e int_() {
        return ticket;
    }

    /** The url that was loaded. */
    public String new_() {
        return url;
    }
}
