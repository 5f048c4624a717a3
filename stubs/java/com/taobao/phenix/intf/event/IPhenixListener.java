// Stand-in for the Phenix image loader's com.taobao.phenix.intf.event.IPhenixListener (outside
// code): hears one kind of load event; true means the event was handled.
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T> {
    boolean onHappen(T event);
}
