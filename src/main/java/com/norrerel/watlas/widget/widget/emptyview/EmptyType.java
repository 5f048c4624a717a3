package com.norrerel.watlas.widget.widget.emptyview;

/**
 * What an EmptyView shows; HIDE hides it.
 */
public enum EmptyType {
    HIDE, NO_DATA, ERROR, LOADING, NO_NET
}
