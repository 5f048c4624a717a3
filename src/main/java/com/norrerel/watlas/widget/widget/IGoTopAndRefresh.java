package com.norrerel.watlas.widget.widget;

/**
 * A page that can scroll back to its top, and refresh there.
 */
public interface IGoTopAndRefresh {
    void scrollToTop();

    void scrollToTopAndRefresh();
}
