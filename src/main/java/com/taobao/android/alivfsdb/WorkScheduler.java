/*
 * Schedules database work over the handler pool: enqueue adds a request, and dispatch hands queued
 * requests in order to idle handlers on a shared executor. Queries may run alongside other
 * queries, but a non-query starts only when nothing is running, and anything queued behind a
 * waiting request waits too. When a worker finishes, onWorkDone drops its request from the running
 * list, returns the handler and dispatches again. All of this state changes under the scheduler's
 * own lock.
 */
package com.taobao.android.alivfsdb;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WorkScheduler implements DbWorker.IWorkListener{

    private Queue<DBHandler> handlerQueue;

    private LinkedBlockingQueue<SqlRequest> requestQueue = new LinkedBlockingQueue<SqlRequest>();

    /**
     * Holds either only queries or a single non-query, so checking its first entry in dispatch is
     * enough.
     */
    private LinkedList<SqlRequest> running;



    public WorkScheduler(Queue<DBHandler> handlerQueue){
        this.handlerQueue = handlerQueue;
        running = new LinkedList<>();
    }

    public void enqueue(final SqlRequest request){
        synchronized (this) {
            if (request != null) {
                // When the pool is drained to zero, the request is never queued; its callback runs
                // on a new thread with error -9, which releases a synchronous caller.
                if (handlerQueue != null && ((HandlerPool)handlerQueue).getPoolSize() == 0){
                    Thread callbackThread= new Thread("callback thread"){
                        @Override
                        public void run() {
                            String log = "The db is closed, please open first";
                            if (request.isExt() && request.extCallback != null){
                                request.extCallback.onExecDone(new DataResult(new DbError(-9,log)));
                            }else if (request.callback != null){
                                request.callback.onExecDone(new ExecResult(new DbError(-9,log)));
                            }
                        }
                    };
                    callbackThread.start();
                    return;
                }
                if (request.sql != null) {
                    // Trimmed and uppercased so that indented or lowercase attach and detach
                    // statements are detected too.
                    String s = request.sql.trim().toUpperCase();
                    if (s.startsWith(SqlRequest.TAG_ATTACH) || s.startsWith(SqlRequest.TAG_DETACH)) {
                        request.attachOrDetach = true;
                    }
                }

                requestQueue.offer(request);
            }
            this.dispatch();
        }
    }

    private void dispatch(){
        synchronized (this){
            while (requestQueue.peek() != null){
                SqlRequest s = requestQueue.peek();
                // Queries may run side by side; anything else waits until the running work is done.
                if (handlerQueue.peek() != null && (running.isEmpty() || (running.getFirst().isQuery && s.isQuery))) {
                        SqlRequest req = requestQueue.poll();
                        DBHandler h = handlerQueue.poll();
                        DbWorker worker = new DbWorker(req, h, this);
                        if (req.attachOrDetach){
                            ((HandlerPool)handlerQueue).applyRequest(req);
                        }
                        running.add(req);
                        WorkerPool.getInstance().getExecutor().execute(worker);

                }
                else {
                    break;
                }
            }
        }

    }

    @Override
    public synchronized void onWorkDone(SqlRequest request, DBHandler handler) {
        running.remove(request);
        // The handler is returned before dispatching, so the freed handler can take the next
        // waiting request.
        handlerQueue.offer(handler);
        dispatch();
    }
}
