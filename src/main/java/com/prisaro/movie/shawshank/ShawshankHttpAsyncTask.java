/*
 * Runs a plain HTTP GET on an AsyncTask for a ShawshankHttpRequest and returns the body in a
 * ShawshankHttpResponse. syncRequest runs from doInBackground. It checks cancellation and the
 * network, fetches the URL through ShawshankHttpUrlInvoker, runs the post interceptor and parses
 * the body into clz. dispatchResult then calls the listener, and both it and handleCancelled
 * report the finished task to the TaskManager. Unlike the mtop task, it has no cache step and no
 * progress callback.
 */
package com.prisaro.movie.shawshank;

import android.os.AsyncTask;

import com.prisaro.movie.shawshank.cancel.Cancelable;
import com.prisaro.movie.shawshank.cancel.TaskManager;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.utils.ShawshankLog;
import com.prisaro.movie.shawshank.utils.ShawshankUtil;

import java.io.IOException;

import mtopsdk.mtop.intf.Mtop;

public class ShawshankHttpAsyncTask extends AsyncTask<Void, ShawshankResponse, ShawshankResponse<String>> implements Cancelable {

    private static final String TAG = ShawshankHttpAsyncTask.class.getSimpleName();

    protected Mtop mtop;
    protected JsonConverter jsonConverter;
    protected TaskManager taskManager;
    protected ShawshankCacheWrapper cacheWrapper;
    protected ShawshankHttpRequest httpRequest;
    protected ShawshankRequestWrapper requestWrapper;

    /** 构造参数 */
    public ShawshankHttpAsyncTask(ShawshankRequestWrapper requestWrapper) {
        this.requestWrapper = requestWrapper;
        mtop = requestWrapper.shawshank.getMtop();
        cacheWrapper = requestWrapper.shawshank.getShawshankCacheWrapper();
        taskManager = requestWrapper.shawshank.getCancelTaskManager();
        jsonConverter = requestWrapper.shawshank.getJsonConverter();
        // The cast assumes the wrapper holds a ShawshankHttpRequest; any other request type throws
        // ClassCastException here.
        this.httpRequest = (ShawshankHttpRequest) requestWrapper.request;
    }

    public int getType() {
        return httpRequest.type;
    }

    /**
     * As in the mtop task, only isAutoCancel requests are cancelled.
     */
    @Override
    public void cancel() {
        if (httpRequest.isAutoCancel) {
            // 这里需要注意：同一个 AsyncTask 实例只能执行一次 execute 否则会抛出异常
            super.cancel(true);
        }
    }

    @Override protected void onPreExecute() {
        if (httpRequest.listener != null) {
            httpRequest.listener.onPreExecute();
        }
    }

    @Override protected ShawshankResponse<String> doInBackground(Void... params) {
        return backgroundRequest(params);
    }

    protected ShawshankResponse<String> backgroundRequest(Void... params) {
        return syncRequest();
    }

    @Override protected void onPostExecute(ShawshankResponse<String> result) {
        dispatchResult(result);
    }

    @Override protected void onCancelled(ShawshankResponse<String> result) {
        handleCancelled(result);
    }

    /**
     * Returns null only when cancelled. Otherwise the code is 2 when offline, 1 on IOException, or
     * 0 with the body and parsed model.
     */
    public ShawshankResponse<String> syncRequest() {
        if (isCancelled()) {
            ShawshankLog.d(TAG, getType() + ",isCancelled");
            return null;
        }
        ShawshankHttpResponse<String> result = new ShawshankHttpResponse<String>();
        // Offline gives code 2, which dispatchResult passes to onFail.
        if (!ShawshankUtil.networkStatusOK(ShawshankSDK.getContext())) {
            result.resultCode = 2;
            result.returnMessage = ShawshankResponse.getNetWorkFailMessage();
            return result;
        }

        ShawshankLog.d(TAG, getType() + ",network");
        try {
            // The request's charset decodes the body. A null or empty charset keeps UTF-8, and the
            // timeout stays at the invoker's 3000 ms default.
            ShawshankHttpUrlInvoker invoker = new ShawshankHttpUrlInvoker(httpRequest.charset);
            result.httpResponse = invoker.performRequest(httpRequest.httpRequest);
            ShawshankLog.d(TAG, "result.httpResponse = " + result.httpResponse);
            result.resultCode = 0;
        } catch (IOException e) {
            // Any IOException, such as a timeout or an HTTP status of 400 or above, becomes code 1
            // with httpResponse left unset.
            result.resultCode = 1;
        }

        if (isCancelled()) {
            ShawshankLog.d(TAG, getType() + ",isCancelled");
            return null;
        }
        if (httpRequest.shawshankPostInterceptor != null && result.resultCode == 0) {
            // The interceptor receives the whole response with the raw body, before parsing, not
            // the model as in the mtop task.
            httpRequest.shawshankPostInterceptor.process(result);
        }

        if (result.resultCode == 0) {
            // No model check follows, so a null model from parseJson still reaches onSuccess with
            // code 0.
            result.model = jsonConverter.parseJson(result.httpResponse, httpRequest.clz);
        }

        return result;
    }

    /**
     * Not reached for a null result: syncRequest returns null only after a cancel, and AsyncTask
     * then calls onCancelled instead.
     */
    protected void dispatchResult(ShawshankResponse<String> result) {
        ShawshankLog.d(TAG, getType() + ",onPostExecute");
        if (httpRequest.listener != null) {
            // Only codes 0, 1 and 2 reach the listener.
            if (result.resultCode == 0) {
                httpRequest.listener.onSuccess(result);
            } else if (result.resultCode == 1 || result.resultCode == 2) {
                httpRequest.listener.onFail(result);
            }
        }
        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

    protected void handleCancelled(ShawshankResponse<String> result) {
        ShawshankLog.d(TAG, getType() + ",onCancelled");
        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

}
