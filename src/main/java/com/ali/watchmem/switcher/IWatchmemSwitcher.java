/*
 * A part of the memory watcher that is switched on with open and off with close.
 */
package com.ali.watchmem.switcher;

public interface IWatchmemSwitcher {
    void open();

    void close();
}
