/*
 * A run stamps the request's end time, logs the outcome and cost, then answers the callback before
 * the handler is handed back. The callback therefore reads the result while its connection is
 * still held.
 */
package com.taobao.android.alivfsdb;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one request on one handler and answers its callback. The handler goes back to the
 * scheduler when the work is done, or for a query with a result set, when that set is closed.
 */
public class DbWorker implements Runnable {

    public interface IWorkListener {
        void onWorkDone(SqlRequest request, DBHandler handler);
    }

    private final SqlRequest request;
    private final DBHandler handler;
    private final IWorkListener listener;

    public DbWorker(SqlRequest request, DBHandler handler, IWorkListener listener) {
        this.request = request;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        ExecResult result = handler.execute(request);
        request.endTime = DbLog.currentTimeSeconds();
        log(result);
        boolean holdsResultSet = result.resultSet != null;
        if (holdsResultSet) {
            // The close listener is set before the callback runs, so a callback that closes the
            // set at once still triggers onWorkDone.
            result.resultSet.setCloseListener(new IResultSetCloseListener() {
                @Override
                public void onResultSetClose() {
                    listener.onWorkDone(request, handler);
                }
            });
        }
        if (request.isExt()) {
            if (request.extCallback != null) {
                // An ext request's result is cast to DataResult, so for ext requests the handler
                // must return one or the cast throws ClassCastException.
                request.extCallback.onExecDone((DataResult) result);
            }
        } else if (request.callback != null) {
            request.callback.onExecDone(result);
        }
        // Without a result set the handler goes back here, after the callback. With one, only
        // closing the set returns it.
        if (!holdsResultSet) {
            listener.onWorkDone(request, handler);
        }
    }

    private void log(ExecResult result) {
        String op = request.isQuery ? DbLog.OP_QUERY : DbLog.OP_UPDATE;
        // Ext requests are logged under their ext name rather than their SQL.
        String args = request.isExt() ? request.extName : request.sql;
        if (result.error == null) {
            DbLog.logSuccess(op, args);
        } else {
            DbLog.logFailure(op, result.error, args);
        }
        Map<String, Object> measures = new HashMap<String, Object>();
        // The cost is endTime minus startTime, in the units of DbLog.currentTimeSeconds.
        measures.put(DbLog.TAG_SQL_COST, request.endTime - request.startTime);
        Map<String, Object> dimensions = new HashMap<String, Object>();
        dimensions.put(DbLog.KEY_TYPE, request.isExt() ? DbLog.TAG_SQL_EXT_OPERATION : DbLog.TAG_SQL_OPERATION);
        dimensions.put(DbLog.KEY_OPERATION, op);
        DbLog.log(DbLog.STAT_NAME, measures, dimensions);
    }
}
