/*
 * Told when a query's result set is closed, and the worker then hands its connection back.
 */
package com.taobao.android.alivfsdb;

public interface IResultSetCloseListener {
    void onResultSetClose();
}
