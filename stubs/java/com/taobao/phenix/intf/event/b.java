// Stand-in for the Phenix image loader's cancel event com.taobao.phenix.intf.event.b (outside
// code; the name is the one its callers use).
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.e;

public class b extends PhenixEvent {
    public b(e ticket, String url) {
        super(ticket, url);
    }
}
