/*
 * Receives an ext request's result, which the worker casts to DataResult.
 */
package com.taobao.android.alivfsdb;

public interface IExecExtCallback {
    void onExecDone(DataResult result);
}
