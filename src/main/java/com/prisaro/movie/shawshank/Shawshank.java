/*
 * Starts network requests on background AsyncTasks and lets one owner cancel them together. Each
 * instance reads the context, ttid, cache and JSON converter from ShawshankSDK when it is built,
 * registers every task it launches with its own ShawshankTaskManager, and forwards
 * onAllTaskFinished to the optional life callback. asyncRequest attaches a reusable
 * ShawshankRequestWrapper to the request, stops if the wrapper reports that login is needed, and
 * otherwise runs the task. asyncHttpRequest does the same for plain HTTP requests, with a fresh
 * wrapper each time. cancelAll sets the flag that isCanceled exposes and tells the task manager
 * its owner is gone.
 */
package com.prisaro.movie.shawshank;

import android.content.Context;
import android.os.AsyncTask;

import com.prisaro.movie.shawshank.cancel.ShawshankTaskManager;
import com.prisaro.movie.shawshank.cancel.TaskManager;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.time.TimeSyncer;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

import mtopsdk.mtop.intf.Mtop;

/**
 * 请求工具类，包含远程、本地网络请求
 */
public class Shawshank {
    private static final String TAG = "Shawshank";
    private Context context;
    private String ttid;
    private boolean canceled;
    private TaskManager cancelTaskManager;
    private ShawshankCacheWrapper cacheWrapper;
    private JsonConverter jsonConverter;
    private ShawshankLifeCallback lifeCallback;

    public Shawshank() {
        context = ShawshankSDK.getContext();
        ttid = ShawshankSDK.getTtid();
        cancelTaskManager = new ShawshankTaskManager(this);
        cacheWrapper = ShawshankCacheWrapper.getInstance(ShawshankSDK.getCache());
        jsonConverter = ShawshankSDK.getJsonConverter();
    }

    public Shawshank(ShawshankLifeCallback callback) {
        this();
        this.lifeCallback = callback;
    }

    /**
     * 获取 INNER Mtop 实例
     * @return mtop实例
     */
    public Mtop getMtop() {
        // Looks up Mtop by the fixed instance id INNER on each call, using the context and ttid
        // captured at construction.
        return Mtop.instance("INNER", context, ttid);
    }

    public ShawshankCacheWrapper getShawshankCacheWrapper() {
        return cacheWrapper;
    }

    public TaskManager getCancelTaskManager() {
        return cancelTaskManager;
    }

    public JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    /**
     * 新增异步任务
     */
    public void asyncRequest(ShawshankRequest shawshankRequest) {
        //默认已经需要同步时间
        asyncRequest(shawshankRequest, true);
    }

    public void asyncRequest(ShawshankRequest shawshankRequest, boolean needSyncTime) {
        // Time sync is set up before the null check, so it runs even when the request is null.
        if (needSyncTime) {
            TimeSyncer.init(ShawshankSDK.getContext());
        }
        ShawshankLog.d(TAG, "asyncRequest");
        if (shawshankRequest == null) {
            return;
        }
        // A new request clears the canceled flag left by an earlier cancelAll.
        canceled = false;

        ShawshankRequestWrapper wrapper = null;
        //根据情况选择是否来新建
        if (shawshankRequest.wrapper == null) {
            //新建
            ShawshankLog.d(TAG, "has no wrapper");
            // The wrapper is stored on the request, so a later asyncRequest with the same request
            // reuses it instead of building another.
            wrapper = new ShawshankRequestWrapper(shawshankRequest, this);
            shawshankRequest.wrapper = wrapper;
        } else {
            //重用
            ShawshankLog.d(TAG, "has wrapper");
            wrapper = shawshankRequest.wrapper;
        }

        //需要登录时直接返回
        if (wrapper.needLogin()) {
            // No task is created or registered with the task manager for this call.
            return;
        }

        ShawshankAsyncTask<?> shawshankAsyncTask = new ShawshankAsyncTask<>(wrapper);
        // The task is registered before it is executed, so the task manager knows about it by the
        // time it runs.
        cancelTaskManager.onTaskCreated(shawshankAsyncTask);
        // The wrapper keeps a reference to the most recent task created for it.
        wrapper.task = shawshankAsyncTask;
        // From API 11 on, tasks are put on the shared thread pool explicitly; older versions use
        // the default execute().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            shawshankAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            shawshankAsyncTask.execute();
        }
    }

    public void asyncHttpRequest(ShawshankHttpRequest httpRequest) {
        ShawshankLog.d(TAG, "asyncRequest");
        if (httpRequest == null) {
            return;
        }
        canceled = false;
        // Unlike asyncRequest, there is no time sync and no login check, and a new wrapper is
        // built on every call.
        ShawshankRequestWrapper wrapper = new ShawshankRequestWrapper(httpRequest, this);
        ShawshankHttpAsyncTask shawshankHttpAsyncTask = new ShawshankHttpAsyncTask(wrapper);
        cancelTaskManager.onTaskCreated(shawshankHttpAsyncTask);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            shawshankHttpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            shawshankHttpAsyncTask.execute();
        }
    }

    public void cancelAll() {
        ShawshankLog.d(TAG, "cancelAll");
        canceled = true;
        // The task manager does the actual cancelling of the registered tasks.
        cancelTaskManager.onOwnerDestroy();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 任务完成时
     */
    public void onAllTaskFinished() {
        // The callback is optional; with none set, this does nothing.
        if (lifeCallback != null) {
            lifeCallback.onAllTaskFinished(this);
        }
    }

    /**
     * 生命周期的回调函数
     */
    public interface ShawshankLifeCallback {

        /**
         * 所有任务完成时回调
         */
        void onAllTaskFinished(Shawshank shawshank);
    }
}
