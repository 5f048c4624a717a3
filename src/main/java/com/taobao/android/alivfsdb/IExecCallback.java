/*
 * Receives the result of a plain, non-ext SQL request after it has run.
 */
package com.taobao.android.alivfsdb;

public interface IExecCallback {
    void onExecDone(ExecResult result);
}
