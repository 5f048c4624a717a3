// Stand-in for the Phenix image loader's failure event com.taobao.phenix.intf.event.a_2 (outside
// code; the name is the one its callers use).
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.e;

public class a_2 extends PhenixEvent {

    private final int resultCode;

    public a_2(e ticket, String url, int resultCode) {
        super(ticket, url);
        this.resultCode = resultCode;
    }

    /** The HTTP status of a failed download, or -1 when the url could not be read at all. */
    public int do__3() {
        return resultCode;
    }
}
