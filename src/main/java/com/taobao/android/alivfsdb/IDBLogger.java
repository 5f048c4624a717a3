/*
 * Receives the database's logs and statistics. commitSuccess and commitFail record single
 * operations, register declares a statistic's measure and dimension names, and commit reports
 * values for them.
 */
package com.taobao.android.alivfsdb;

import java.util.List;
import java.util.Map;

/** Receives the database's success, failure and timing statistics. */
public interface IDBLogger {
    void commitSuccess(String module, String operation, String args);

    void commitFail(String module, String operation, String args, String errorCode, String errorMessage);

    void register(String module, String name, List<String> measures, List<String> dimensions);

    void commit(String module, String name, Map<String, Object> measures, Map<String, Object> dimensions);
}
