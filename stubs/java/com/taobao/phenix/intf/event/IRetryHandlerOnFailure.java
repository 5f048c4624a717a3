// Stand-in for the Phenix image loader's com.taobao.phenix.intf.event.IRetryHandlerOnFailure
// (outside code): gives another url to try after a failure, or null.
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.d;

public interface IRetryHandlerOnFailure {
    String getRetryUrl(d request, Throwable cause);
}
