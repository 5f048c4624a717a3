/*
 * One process-wide pool of threads for database requests, reached through getInstance. The cached
 * pool starts new threads as needed and reuses idle ones.
 */
package com.taobao.android.alivfsdb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Threads that run the database requests. */
class WorkerPool {

    private static final WorkerPool INSTANCE = new WorkerPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    static WorkerPool getInstance() {
        return INSTANCE;
    }

    ExecutorService getExecutor() {
        return executor;
    }
}
