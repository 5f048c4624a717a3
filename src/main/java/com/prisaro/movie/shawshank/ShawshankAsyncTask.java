/*
 * Runs one mtop API call on an AsyncTask and turns the reply into a ShawshankResponse for the
 * request's listener. syncRequest runs from doInBackground. It may first read the cache and push
 * it through publishProgress to notifyProgress, which calls hitCache on the UI thread. It then
 * checks the interceptor and the network, builds and sends the mtop request, maps the reply to a
 * resultCode, parses the model and saves successes to the cache. onPostExecute hands the final
 * result to dispatchResult, which picks the listener callback; a cancelled task goes to
 * handleCancelled instead, and both tell the TaskManager the task is finished.
 */
package com.prisaro.movie.shawshank;

import android.os.AsyncTask;

import com.prisaro.movie.shawshank.cancel.Cancelable;
import com.prisaro.movie.shawshank.cancel.TaskManager;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.utils.ShawshankLog;
import com.prisaro.movie.shawshank.utils.ShawshankUtil;
import com.prisaro.movie.shawshank.validation.ValueVerifier;
import com.quanonix.ticket.log.SimpleLog;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;

public class ShawshankAsyncTask<T> extends AsyncTask<Void, ShawshankResponse, ShawshankResponse> implements Cancelable {

    private static final String   TAG                  = ShawshankAsyncTask.class.getSimpleName();
    private static final String   BIZ_CODE_KEY         = "bizCode";
    private static final String   ALERT_MSG_KEY        = "bizAlertMsg";
    private static final String   RESULT_DATA_KEY      = "resultData";

    /**
     * These four are taken from requestWrapper.shawshank in the constructor, so every task shares
     * the mtop instance, cache, task manager and converter of the Shawshank that created it.
     */
    protected Mtop                mtop;
    protected JsonConverter       jsonConverter;
    protected TaskManager         taskManager;
    protected ShawshankCacheWrapper     cacheWrapper;
    protected ShawshankRequest<T>       request;
    protected ShawshankRequestWrapper   requestWrapper;

    /** 构造参数 */
    public ShawshankAsyncTask(ShawshankRequestWrapper requestWrapper) {
        this.requestWrapper = requestWrapper;
        mtop = requestWrapper.shawshank.getMtop();
        cacheWrapper = requestWrapper.shawshank.getShawshankCacheWrapper();
        taskManager = requestWrapper.shawshank.getCancelTaskManager();
        jsonConverter = requestWrapper.shawshank.getJsonConverter();
        this.request = requestWrapper.request;
    }

    public int getType() {
        return request.type;
    }

    /**
     * Only requests flagged isAutoCancel are stopped. cancel(true) may interrupt the worker
     * thread, and the isCancelled checks in syncRequest then return null, so AsyncTask calls
     * onCancelled rather than onPostExecute.
     */
    @Override
    public void cancel() {
        if (request.isAutoCancel) {
            // 这里需要注意：同一个 AsyncTask 实例只能执行一次 execute 否则会抛出异常
            super.cancel(true);
        }
    }

    @Override protected void onPreExecute() {
        if (request.listener != null) {
            request.listener.onPreExecute();
        }
    }

    @Override protected ShawshankResponse doInBackground(Void... params) {
        return backgroundRequest(params);
    }

    /**
     * backgroundRequest is protected, so a subclass can replace what runs on the worker thread
     * while syncRequest stays callable on its own.
     */
    protected ShawshankResponse backgroundRequest(Void... params) {
        return syncRequest();
    }

    @Override protected void onProgressUpdate(ShawshankResponse... result) {
        notifyProgress(result);
    }

    @Override protected void onPostExecute(ShawshankResponse result) {
        dispatchResult(result);
    }

    @Override protected void onCancelled(ShawshankResponse result) {
        handleCancelled(result);
    }

    /**
     * Returns null only when the task is cancelled or mtop gives no response. Otherwise the code
     * is 0 on success, 32 or 48 for a returned cache entry, 5 when the interceptor refuses, 2 when
     * offline, 3 for an invalid session, 6 for the budget-exhausted bizCode, another numeric
     * bizCode, or 1 for other failures.
     */
    public ShawshankResponse syncRequest() {
        if (isCancelled()) {
            ShawshankLog.d(TAG, getType() + ", " + this + " isCancelled");
            return null;
        }

        ShawshankResponse<T> result = new ShawshankResponse<T>();

        // The cache is read only when a cache property exists and notUseCache is false; the save
        // after a successful call checks only that the property exists.
        if (request.shawshankCacheProperty != null && !request.shawshankCacheProperty.notUseCache) {
            ShawshankLog.d(TAG, getType() + ", " + this + " check cache");
            ShawshankResponse<T> cache = cacheWrapper.getCache(this.request);
            // 32：命中缓存；48：缓存已过期
            boolean isShowCache = (cache.resultCode == 32)
                    || (cache.resultCode == 48 && request.shawshankCacheProperty.isShowExpiredCache());

            // 转化缓存内容为对象
            if (isShowCache) {
                // A cached reply counts as shown only if its data parses into request.clz. A null
                // model turns it back into a miss, so the post interceptor never gets an empty
                // cached model.
                cache.model = jsonConverter.parseJson(cache.response.getDataJsonObject().toString(), request.clz);
                if (cache.model == null) {
                    isShowCache = false;
                }
            }
            ShawshankLog.d(TAG, getType() + ", " + this + " hit:" + isShowCache);

            if (request.shawshankPostInterceptor != null && isShowCache) {
                request.shawshankPostInterceptor.process(cache.model);
            }

            // The cache response is published even on a miss, so a listener's hitCache is called
            // with false in that case, unless the task is cancelled before the UI thread handles
            // it.
            publishProgress(cache);

            // 有缓存且不需要刷新数据则返回
            if (isShowCache && !request.shawshankCacheProperty.isNeedRefresh()) {
                // A hit returned here with code 32 gets no listener call in dispatchResult,
                // because the data already went to hitCache. With needRefresh set, the network
                // call still follows, and the listener later gets onSuccess or onFail.
                ShawshankLog.d(TAG, getType() + ", " + this + " hit return" + getType());
                return cache;
            }
        }

        // An interceptor returning false ends the request with code 5, before the network check
        // and without any mtop call.
        if (request.shawshankInterceptor != null && !request.shawshankInterceptor.process()) {
            result.resultCode = 5;
            return result;
        }

        if (!ShawshankUtil.networkStatusOK(ShawshankSDK.getContext())) {
            result.resultCode = 2;
            result.returnMessage = ShawshankResponse.getNetWorkFailMessage();
            return result;
        }

        // 针对电影域的API设置MOCK用的key
        if (request.isMovieApi) {
            ShawshankSDK.getDebugCallback().setApiVersion(request.request);
        }

        ShawshankLog.d(TAG, getType() + ", " + this + " network");
        // 一、 build mtop 请求参数
        MtopBuilder mtopBuilder;
        // request.request is used either as an MtopRequest or, otherwise, cast to IMTOPDataObject;
        // any other type throws ClassCastException at the cast.
        if (request.request instanceof MtopRequest) {
            mtopBuilder = mtop.build((MtopRequest) request.request, ShawshankSDK.getTtid());

        } else {
            mtopBuilder = mtop.build((IMTOPDataObject) request.request, ShawshankSDK.getTtid());
        }

        ShawshankLog.d(TAG, getType() + ", " + this + ",apiName=" + mtopBuilder.request.getApiName());
        // https
        if (request.needHttps) {
            mtopBuilder.protocol(ProtocolEnum.HTTPSECURE);
        }
        if (request.method != null) {
            mtopBuilder.reqMethod(request.method);
        }

        if (request.isUseWua) {
            mtopBuilder.useWua();
        }
        // 20 * 1000 ms gives every mtop call a 20-second socket timeout.
        mtopBuilder.setSocketTimeoutMilliSecond(20 * 1000);
        // The EagleEye-UserData header is added only for a non-empty scm project; for example,
        // project "x" sends "scm_project=x".
        if (ShawshankSDK.getScmProject() != null && !"".equals(ShawshankSDK.getScmProject())) {
            Map<String, String> haders = new HashMap<String, String>();
            haders.put("EagleEye-UserData", "scm_project=" + ShawshankSDK.getScmProject());
            mtopBuilder.headers(haders);
        }

        // When the debug callback supplies a mock, the model is parsed from result.response
        // without the bizCode checks, the cancel check or the cache save below. resultCode keeps
        // whatever the mock lookup left in it.
        if (ShawshankSDK.getDebugCallback().queryMtopMockByKey(mtopBuilder.request, result)) {// Debug模式下使用Mock
            result.model = jsonConverter.parseJson(result.response.getDataJsonObject().toString(), request.clz);
        } else { // 线上模式
            // 二、 发送请求
            MtopResponse response = mtopBuilder.syncRequest();
            // A cancel that arrives during the blocking call is caught here, so a late reply is
            // neither cached nor dispatched.
            if (isCancelled()) {
                ShawshankLog.d(TAG, getType() + ", " + this + " isCancelled");
                return null;
            }

            if (response == null) {
                ShawshankLog.d(TAG, getType() + ", " + this + " MtopResponse == null");
                return null;
            } else {
                result.response = response; // 网络正常，填充响应

                SimpleLog.log("MtopResponse --> " + "api：" + response.getApi() + " | retCode: " + response.getRetCode() + " | retMsg: " + response.getRetMsg());
                // 三、 校验请求结果
                result.resultCode = 1;
                try {
                    if (response.getDataJsonObject() != null) {
                        SimpleLog.log("MtopResponse:DataJson --> " + response.getDataJsonObject().toString());
                        // A bizCode of "20001" rewrites the retCode to FAIL_SYS_SESSION_EXPIRED
                        // before the checks below read it. A JSON error here is only printed and
                        // does not change the outcome.
                        if (!response.getDataJsonObject().isNull("bizCode")) {
                            String bizCode = response.getDataJsonObject().getString("bizCode");
                            if ("20001".equals(bizCode)) {
                                response.setRetCode("FAIL_SYS_SESSION_EXPIRED");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The checks run in order: session first, then system, network, expiry, SDK or
                // missing-service errors as code 1, then a successful call with data read by
                // bizCode, and anything else as code 1.
                if (response.isSessionInvalid()) {
                    result.resultCode = 3; // SESSION失效
                } else if (response.isSystemError() || response.isNetworkError() || response.isExpiredRequest() || response.isMtopSdkError() || "FAIL_SYS_SERVICE_NOT_EXIST".equals(response.getRetCode())) {
                    result.resultCode = 1; // API调用发生错误
                } else if (response.isApiSuccess() && result.response.getDataJsonObject() != null) {
                    boolean empty = result.response.getDataJsonObject().toString().equals("{}");
                    // An empty "{}" payload defaults to 0. A non-empty payload without a numeric
                    // bizCode defaults to 1 for movie APIs and to 0 otherwise; for example,
                    // {"name":"a"} from a movie API gives code 1.
                    int failDefaultCode = empty ? 0 : (request.isMovieApi) ? 1 : 0;

                    // returnCode mirrors resultCode. returnMessage falls back to the default fail
                    // message when bizAlertMsg is absent, and resultData falls back to null.
                    result.resultCode = result.returnCode = result.response.getDataJsonObject().optInt(BIZ_CODE_KEY, failDefaultCode);
                    result.returnMessage = result.response.getDataJsonObject().optString(ALERT_MSG_KEY, ShawshankResponse.getDefaultFailMessage());
                    result.resultData = result.response.getDataJsonObject().optString(RESULT_DATA_KEY, null);

                    ShawshankLog.d(TAG, getType() + ", " + this + " result.resultCode=" + result.resultCode);
                    ShawshankLog.d(TAG, getType() + ", " + this + " result.returnMessage=" + result.returnMessage);

                    // optInt gives the default for a non-numeric bizCode such as this one, so this
                    // string test is what sets code 6.
                    if ("B_MK_RULE_CYCLE_BUDGET_EXHAUSTED".equals(result.response.getDataJsonObject().optString(BIZ_CODE_KEY, ""))) {
                        result.returnCode = 6;
                        result.resultCode = 6;
                    }

                    // 四、 转化&检查对象
                    if (request.clz != null) {
                        // The model is parsed only for code 0, so with clz set any other code
                        // finds model null and leaves here as 1; for example, a reply given code 6
                        // above ends as 1.
                        if (result.resultCode == 0) {
                            result.model = jsonConverter.parseJson(result.response.getDataJsonObject().toString(), request.clz);
                        }
                        long start = System.currentTimeMillis();
                        if (result.model == null) {
                            // 没有解析出来，就认为解析出错
                            result.resultCode = 1;
                        } else {
                            // Models that implement ValueVerifier get a second check, and isValid
                            // returning false turns a parsed success into code 1.
                            if (result.model instanceof ValueVerifier) {
                                if (!((ValueVerifier) result.model).isValid()) {
                                    ShawshankLog.e(TAG, "server return invalid model: " + result.model);
                                    result.resultCode = 1;
                                }
                            }
                        }
                        long end = System.currentTimeMillis();
                        ShawshankLog.d(TAG, "valid cost time: " + (end - start));
                    }
                } else {
                    result.resultCode = 1; // API调用发生错误
                }

                // 五、 成功，则缓存请求
                if (request.shawshankCacheProperty != null && result.resultCode == 0) {
                    ShawshankLog.d(TAG, getType() + ", " + this + " syncRequest saveCache");
                    cacheWrapper.saveCache(request, result);
                }
                if (result.resultCode == 0) {
                    ShawshankSDK.getDebugCallback().saveOrUpdateMtopMockItem(mtopBuilder.request, result); // 保存RESPONSE传入DEBUG
                }
            }
        }

        // The post interceptor gets the model of every code 0 result, mock replies included, and
        // the debug callback receives every non-zero result.
        if (request.shawshankPostInterceptor != null && result.resultCode == 0) {
            request.shawshankPostInterceptor.process(result.model);
        }
        if (result.resultCode != 0) {
            ShawshankSDK.getDebugCallback().sendExceptionToDebug(result);
        }
        return result;
    }

    /**
     * Runs on the UI thread with the single cache response sent by publishProgress. It repeats the
     * show rule of syncRequest and also requires a parsed model, so hitCache gets false for misses
     * and for entries that did not parse.
     */
    protected void notifyProgress(ShawshankResponse... result) {
        ShawshankLog.d(TAG, getType() + ", " + this + " onProgressUpdate");
        if (isCancelled()) {
            return;
        }

        // 先查看缓存中是否有缓存，有的话就采用
        if (request.shawshankCacheProperty != null) {
            if (request.listener != null) {
                boolean isShowCache = ((result[0].resultCode == 32) || (result[0].resultCode == 48 && request.shawshankCacheProperty.isShowExpiredCache()))
                        && result[0].model != null;
                request.listener.hitCache(isShowCache, result[0]);
            }
        }
    }

    /**
     * A null result, from a missing mtop response, skips the listener but still reports the
     * finished task to the TaskManager.
     */
    protected void dispatchResult(ShawshankResponse result) {
        ShawshankLog.d(TAG, getType() + ", " + this + " onPostExecute");
        if (request.listener != null && result != null) {
            if (result.resultCode == 0) {
                request.listener.onSuccess(result);
            } else if (result.resultCode == 1) {
                request.listener.onFail(result);
            } else if (result.resultCode == 32) {
                // 命中缓存时不回调
            } else if (result.resultCode == 3) {
                // needLogin(false) returning true ends the dispatch here with no listener call;
                // the TaskManager is then not told either.
                if (requestWrapper.needLogin(false)) {
                    return; // 需要登录，则直接return
                }
                request.listener.onFail(result); // 不需要登录，返回失败，让外层自己处理Session失效
            } else {
                request.listener.onFail(result);
            }
        }

        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so the listener gets neither
     * onSuccess nor onFail and only the TaskManager is notified.
     */
    protected void handleCancelled(ShawshankResponse result) {
        ShawshankLog.d(TAG, getType() + ",onCancelled");
        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

}
