/*
 * Public entry point for a pooled database. open builds the handler pool and then a scheduler over
 * it, and each call becomes a SqlRequest queued on that scheduler. Async methods return at once
 * and report through a callback, while the synchronous methods wrap them and block the caller on a
 * latch until the callback fires. Extension calls look up a processor registered for a protocol,
 * which turns a parameter into SQL and the raw result into a data object. Closing drains the pool,
 * and after that the scheduler answers new requests with an error callback.
 */
package com.taobao.android.alivfsdb;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class VfsDatabase{

    /**
     * Concurrent, so registration on one thread and lookups on another need no extra locking.
     */
    private ConcurrentHashMap<String,ISQLExtProcessor> processors = new ConcurrentHashMap<>(1);

    private HandlerPool core;

    private WorkScheduler worker;

    private VfsDatabase(){}

    public static VfsDatabase open(String name, int version, String key ,final IUpgradeCallback callback) throws AliDBException{
        VfsDatabase db = new VfsDatabase();
        // The order matters because the scheduler needs the pool built by initCore. If pool
        // creation throws, open propagates the exception before any worker exists or the init
        // success is logged.
        db.initCore(callback,name,version,key);
        db.initWorker();
        DbLog.logSuccess(DbLog.OP_INIT,null);
        return db;
    }
    private void initCore(final IUpgradeCallback callback, String name, int version, String key) throws AliDBException {
        core = HandlerPool.create(new DBHandler.IDBHandlerUpgradeCallback() {
            @Override
            public void onUpgrade(DBHandler handler, int oldVersion, int newVersion) {
                // Adapts the handler-level upgrade to the public callback and passes this database
                // rather than the handler; callback must be non-null if an upgrade is triggered.
                callback.onUpgrade(VfsDatabase.this, oldVersion, newVersion);
            }
        },name,version,key);
    }
    private void initWorker(){
        worker = new WorkScheduler(core);
    }
    public int registerProcessor(String protocol,ISQLExtProcessor processor){
        // A null or empty protocol, or "sql" in any letter case, is rejected with -2; registering
        // an existing protocol replaces its processor.
        if (TextUtils.isEmpty(protocol) || protocol.equalsIgnoreCase("sql")){
            return -2;
        }
        processors.put(protocol,processor);
        return 0;
    }
    public int getPoolSize(){
        return core==null?0:core.getPoolSize();
    }
    public int setPoolSize(int size){
        // Returns the pool size after resizing, which can differ from the requested size when
        // handlers are busy.
        return core==null?0:core.resize(size);
    }
    public int close() throws AliDBException{
        // Succeeds only when every handler could be closed. Busy or unclosed handlers leave a
        // nonzero count and raise error -11, and the pool keeps those handlers.
        if (core == null || core.drain() == 0) return 0;
        else throw new AliDBException(-11,"unable to close due to unfinalized statements or unfinished backups");
    }



    public void queryAsync(String sql,IExecCallback callback){
        // Runs on every call, but the stat flag turns repeats into no-ops once a logger is
        // present.
        DbLog.registerStat();
        SqlRequest request = new SqlRequest(sql,true);
        request.setCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }
    public void queryAsync(String sql,Object[] params,IExecCallback callback){
        DbLog.registerStat();
        SqlRequest request = new SqlRequest(sql,true,params);
        request.setCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }
    public void executeAsync(String sql,IExecCallback callback){
        DbLog.registerStat();
        SqlRequest request = new SqlRequest(sql,false);
        request.setCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }
    public void executeAsync(String sql,Object[] params,IExecCallback callback){
        DbLog.registerStat();
        SqlRequest request = new SqlRequest(sql,false,params);
        request.setCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }
    public void queryExtAsync(String protocol,String param,IExecExtCallback callback){
        DbLog.registerStat();
        // An unregistered protocol leaves the processor null, which prepareSql reports as error
        // -10.
        ISQLExtProcessor processor = processors.get(protocol);
        SqlRequest request = new SqlRequest(protocol,param,processor,true);
        request.setExtCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }
    public void executeExtAsync(String protocol,String param,IExecExtCallback callback){
        DbLog.registerStat();
        ISQLExtProcessor processor = processors.get(protocol);
        SqlRequest request = new SqlRequest(protocol,param,processor,false);
        request.setExtCallback(callback);
        request.startTime = DbLog.currentTimeSeconds();
        worker.enqueue(request);
    }

    public ExecResult query(String sql){
        // Blocks until the callback runs on another thread; the one-element array carries the
        // result out of the anonymous callback. If the wait is interrupted, it ends early and may
        // return null, and the interrupt is printed, not re-raised.
        final CountDownLatch latch = new CountDownLatch(1);
        final ExecResult[] results = new ExecResult[]{null};
        this.queryAsync(sql, new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            // On a closed database the callback still arrives from a separate thread with error
            // -9, so this wait ends.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }
    public ExecResult query(String sql,Object[] params){
        final CountDownLatch latch = new CountDownLatch(1);
        final ExecResult[] results = new ExecResult[]{null};
        this.queryAsync(sql, params,new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }
    public ExecResult execute(String sql){
        final CountDownLatch latch = new CountDownLatch(1);
        final ExecResult[] results = new ExecResult[]{null};
        this.executeAsync(sql, new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }
    public ExecResult execute(String sql,Object[] params) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ExecResult[] results = new ExecResult[]{null};
        this.executeAsync(sql, params,new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }

    /**
     * Uses the same latch pattern as query, but returns the processed DataResult from the
     * extension callback.
     */
    public DataResult queryExt(String protocol,String param){
        final CountDownLatch latch = new CountDownLatch(1);
        final DataResult[] results = new DataResult[]{null};
        this.queryExtAsync(protocol, param,new IExecExtCallback() {
            @Override
            public void onExecDone(DataResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }
    public DataResult executeExt(String protocol, String param){
        final CountDownLatch latch = new CountDownLatch(1);
        final DataResult[] results = new DataResult[]{null};
        this.executeExtAsync(protocol, param,new IExecExtCallback() {
            @Override
            public void onExecDone(DataResult result) {
                results[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return results[0];
    }


    public void setLogger(IDBLogger logger){
        // Sets the static logger shared by every database instance, not only this one.
        DbLog.logger= logger;
    }
}
