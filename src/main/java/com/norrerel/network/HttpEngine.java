/*
 * Sends one request through the MtopBuilder superclass and turns its result into app callbacks, a
 * local response cache, and a token-refresh retry. A caller picks a static build method, sets the
 * callback, cache policy, interceptor, target class and expiry through the fluent setters, then
 * calls asyncRequest. The engine registers itself as the finish listener, so onFinished gets the
 * reply. There it runs the interceptor, posts failures to MainThreadHandler, parses successes with
 * the shared JsonParser, and stores the raw body in ApiCache under CACHE_WRITE. The response,
 * cancel flag and retry counter belong to one request's lifetime.
 */
package com.norrerel.network;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.network.util.CacheKeyGenerator;
import com.norrerel.network.util.MainThreadHandler;
import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.network.cache.api.CachePolicy;
import com.norrerel.network.callback.HttpErrorInterceptor;
import com.norrerel.network.callback.HttpInterceptor;
import com.norrerel.network.callback.HttpRequestBaseCallback;
import com.norrerel.network.callback.HttpRequestCallback;
import com.norrerel.network.callback.HttpRequestBackgroundCallback;
import com.norrerel.network.domain.HttpRequest;
import com.norrerel.network.domain.HttpResponse;
import com.norrerel.network.domain.HttpResponseProxy;
import com.norrerel.network.domain.HttpResponseWrapper;
import com.norrerel.network.domain.HttpResponsewrapperProxy;
import com.norrerel.network.domain.IHttpDataObject;
import com.norrerel.network.encryption.IDataEncryptionHandler;
import com.norrerel.network.errorhandler.ErrorHandler;
import com.norrerel.network.errorhandler.ErrorMap;
import com.norrerel.network.login.ILoginHandler;
import com.norrerel.network.parser.JsonParser;
import com.norrerel.network.time.TimeStampData;
import com.norrerel.network.time.TimeSyncer;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;
import com.norrerel.watlas.util.AppVersionUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

/**
 * One instance holds one request's configuration and its last reply, so response, apiID and
 * isCanceled all describe that single request.
 */
public class HttpEngine extends MtopBuilder implements MtopCallback.MtopFinishListener {
    public static final String TAG = "HttpEngine";

    /**
     * Sees every finished reply before parsing. If it also implements HttpErrorInterceptor,
     * callbackOnError lets it consume error codes.
     */
    private HttpInterceptor<TimeStampData> interceptor;
    /**
     * Null means no cache is read or written. CACHE_ONLY skips the network, and CACHE_WRITE stores
     * successes and serves the cache when the request fails.
     */
    private CachePolicy cachePolicy;
    private HttpRequestBaseCallback callback;
    /**
     * Type argument for HttpResponsewrapperProxy and HttpResponseProxy when the JSON body is
     * parsed.
     */
    private Class<?> outputCalss;
    /**
     * When set, doParse parses into HttpResponseWrapper of this class instead of using
     * outputCalss.
     */
    private Class<? extends HttpResponse> responseClazz;
    private JsonParser jsonParser;
    /**
     * Last reply, set in onFinished and read later by handleInterceptor and handleError.
     */
    private MtopResponse response = null;
    /**
     * Relative lifetime in milliseconds. The default 0 makes entries last until Long.MAX_VALUE.
     */
    private long cacheExpireTime;
    /**
     * Defaults to true, so cached bodies go through the encryption handler when one is registered.
     */
    private boolean dataEncryption = true;
    /**
     * Handle returned by the superclass asyncRequest. It stays null until a real network send
     * happens.
     */
    private ApiID apiID;
    private boolean isCanceled;
    /**
     * Starting at 1 allows exactly one resend after a token-invalid reply. The counter is never
     * reset, so later sends of this engine get no further retries.
     */
    private AtomicInteger retryCountWhenTokenInvalid = new AtomicInteger(1);

    public HttpEngine(Object data, String financeSelfUrl) {
        super(data, financeSelfUrl);
    }

    public HttpEngine(IMTOPDataObject mtopRequest, String moduleSpace) {
        super(mtopRequest, moduleSpace);
    }

    public HttpEngine(MtopRequest mtopRequest, String moduleSpace) {
        super(mtopRequest, moduleSpace);
    }

    public static HttpEngine build(IMTOPDataObject mtopRequest, String moduleSpace) {
        return new HttpEngine(mtopRequest, moduleSpace);
    }

    public static HttpEngine build(MtopRequest mtopRequest) {
        return new HttpEngine(mtopRequest, "");
    }

    public static HttpEngine build(MtopRequest mtopRequest, String ecode) {
        return new HttpEngine(mtopRequest, ecode);
    }

    /**
     * Only HttpRequest instances get base params; any other IHttpDataObject is passed through
     * unchanged.
     */
    public static HttpEngine build(IHttpDataObject financeRequest, String ecode) {
        appendBaseParams(financeRequest);
        return new HttpEngine(financeRequest, ecode);
    }

    public static HttpEngine build(HttpRequest httpRequest) {
        appendBaseParams(httpRequest);
        return new HttpEngine(httpRequest, "");
    }

    public static HttpEngine build(HttpRequest httpRequest, String ecode) {
        appendBaseParams(httpRequest);
        return new HttpEngine(httpRequest, ecode);
    }

    /**
     * Copies the login token when it is non-empty and sets appVersion on every HttpRequest. The
     * token is read once here, at build time, so a later change has to go through replaceToken.
     */
    private static void appendBaseParams(IHttpDataObject financeRequest) {
        if (financeRequest == null || !(financeRequest instanceof HttpRequest)) {
            return;
        }

        ILoginHandler loginHandler = NetworkManager.getInstance().getLoginHandler();
        if (loginHandler != null && !TextUtils.isEmpty(loginHandler.getToken())) {
            ((HttpRequest)financeRequest).token = loginHandler.getToken();
        }

        ((HttpRequest)financeRequest).appVersion = AppVersionUtil.getAppVersion(WatlasContext.getApplication());
    }

    public HttpEngine callback(HttpRequestBaseCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpEngine cachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public HttpEngine interceptor(HttpInterceptor<TimeStampData> interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public HttpEngine target(Class<?> clazz) {
        this.outputCalss = clazz;
        return this;
    }

    public HttpEngine dataEncrytion(boolean isEncrtpion) {
        this.dataEncryption = isEncrtpion;
        return this;
    }

    /**
     * Lifetime is counted from the moment writeCache runs, not from when the request is sent.
     */
    public HttpEngine cacheExpireTime(long expireTimeInMils) {
        this.cacheExpireTime = expireTimeInMils;
        return this;
    }

    public HttpEngine response(Class<? extends HttpResponse> responseClazz) {
        this.responseClazz = responseClazz;
        return this;
    }

    /**
     * Applied again on every asyncRequest, so each send carries the current app version header.
     */
    private Map<String, String> buildBaseHeaderParmas() {
        Map<String, String> headerParams = new HashMap<String, String>();

        headerParams.put("appVersion", AppVersionUtil.getAppVersion(WatlasContext.getApplication()));
        return headerParams;
    }

    /**
     * Only HttpRequestCallback listeners are kept, as the callback; other listeners are dropped
     * and never reach the superclass, which leaves the engine as the only listener registered by
     * asyncRequest.
     */
    @Override
    public MtopBuilder addListener(MtopListener mtopListener) {
        if(mtopListener instanceof HttpRequestCallback) {
            this.callback = (HttpRequestCallback) mtopListener;
        }
        return this;
    }

    /**
     * The flag lives in dataParams as the string "true", compared without regard to case; a
     * missing request or map counts as false.
     */
    private boolean needCheckMovieproSession() {
        return (request != null && request.dataParams != null
                && "true".equalsIgnoreCase(request.dataParams.get("NEED_MOVIEPRO_SESSION")));
    }

    /**
     * Re-serializes dataParams into the request data so the payload that is sent matches the map.
     * If serialization fails, the map is still updated and the error is only logged.
     */
    private void setNeedCheckMovieproSession(boolean needCheck) {
        if(request != null) {
            if(request.dataParams == null) {
                request.dataParams = new HashMap<>();
            }
            request.dataParams.put("NEED_MOVIEPRO_SESSION", String.valueOf(needCheck));
            try {
                request.setData(ReflectUtil.converMapToDataStr(request.dataParams));
            } catch (Exception e) {
                Logger.error("TokenRefresh", "" + e);
            }

        }
    }

    /**
     * Updates the token in both dataParams and the serialized data, so the next asyncRequest sends
     * the new value. This also changes the cache key, because genKey serializes the whole request.
     */
    public void replaceToken(String token) {
        if(request != null) {
            Logger.info("TokenRefresh", "replace token for request.  newToken:"+token+"  request:"+this);
            if(request.dataParams == null) {
                request.dataParams = new HashMap<>();
            }
            request.dataParams.put("token", token);
            try {
                request.setData(ReflectUtil.converMapToDataStr(request.dataParams));
            } catch (Exception e) {
                Logger.error("TokenRefresh", "" + e);
            }
        }
    }

    /**
     * Clearing the flag first means this send passes the refresh gate in asyncRequest instead of
     * being queued again.
     */
    public ApiID asyncRequestAndRemoveTokenCheck() {
        Logger.info("TokenRefresh", "async Request And Remove TokenCheck" + this);
        setNeedCheckMovieproSession(false);
        return asyncRequest();
    }

    @Override
    public ApiID asyncRequest() {
        if (request == null) {
            return null;
        }

        // While a refresh is running, the engine is queued and null is returned before any header,
        // prepare callback or send, so onPrepare fires only when the request is later sent.
        if (needCheckMovieproSession()) {
            Logger.info("TokenRefresh", "need check session:" + this);

            TokenRefresher tokenRefresher = NetworkManager.getInstance().getTokenRefresher();
            if (tokenRefresher != null && tokenRefresher.isRefreshing()) {
                Logger.warn("TokenRefresh", "now is refreshing token");
                tokenRefresher.addPendingRequest(this);
                return null;
            }
        }

        headers(buildBaseHeaderParmas());
        callbackOnPrepare();

        // CACHE_ONLY still delivers onPrepare, then answers from the cache; the network is never
        // contacted and apiID keeps its old value.
        if (cachePolicy == CachePolicy.CACHE_ONLY) {
            loadCacheAndCallback();
            return null;
        }

        // Reset on every send, so an engine canceled earlier can be sent again and its reply
        // delivered.
        isCanceled = false;
        mtopCommitStatData(false);
        // Goes to the superclass directly, because the override above would ignore this listener,
        // which is not an HttpRequestCallback.
        super.addListener(this);
        apiID = super.asyncRequest();
        return apiID;
    }

    @Override
    public MtopResponse syncRequest() {
        callbackOnPrepare();
        return super.syncRequest();
    }

    /**
     * The flag is set before the null check, so a reply already on its way is dropped; the next
     * asyncRequest clears it again.
     */
    public void cancelRequest() {
        isCanceled = true;
        if (apiID == null) {
            return;
        }

        try {
            apiID.cancelApiCall();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first network send. It also leaves isCanceled unchanged, so a
     * canceled engine still drops the retried reply.
     */
    public void retryRequest() {
        if (apiID == null) {
            return;
        }

        apiID.retryApiCall();
    }

    /**
     * mtop请求结果返回后的处理
     */
    @Override
    public void onFinished(MtopFinishEvent mtopFinishEvent, Object context) {
        // A canceled request gets no callback of any kind, not even onFail.
        if (isCanceled) {
            return;
        }

        response = mtopFinishEvent.getMtopResponse();
        String responseStr = null;
        if (response != null && response.getBytedata() != null) {
            // Decodes the bytes with the platform default charset.
            responseStr = new String(response.getBytedata());
            Logger.debug(TAG, "http response：" + responseStr);
        }

        // When the interceptor consumes the reply, nothing else happens: no error, no success
        // callback, and no cache write.
        if (handleInterceptor(responseStr)) {
            return;
        }

        // Failure means no reply, an API-level failure, or a missing or empty data object. Each
        // case is handed to the main-thread handler as an error message carrying this engine.
        if (response == null || !response.isApiSuccess() || response.getDataJsonObject() == null
                || response.getDataJsonObject().length() <= 0) {
            Message msg = MainThreadHandler.getHandler().obtainMessage(MainThreadHandler.MSG_HANDLE_ERROR, this);
            msg.sendToTarget();
            return;
        }

        // Parsing happens only when there is a callback, but the CACHE_WRITE step below still runs
        // without one.
        if (callback != null) {
            HttpResponseWrapper<HttpResponse> parseResponse = doParse(responseStr);
            // doInBackground runs on the thread that delivered onFinished, before handleResult
            // moves the remaining work to the main thread.
            if (parseResponse != null && parseResponse.getData() != null) {
                if (callback != null && callback instanceof HttpRequestBackgroundCallback) {
                    ((HttpRequestBackgroundCallback) callback).doInBackground(parseResponse.getData(), requestContext);
                }
            }

            handleResult(parseResponse);
        }

        // The raw body is cached even when parsing fails or the token turns out to be invalid,
        // because this check does not depend on the parse result.
        if (cachePolicy == CachePolicy.CACHE_WRITE) {
            writeCache(responseStr);
        }
    }

    /**
     * Builds the generic type at runtime so the parser can bind the data field. For example,
     * outputCalss Foo parses as HttpResponsewrapperProxy<Foo>, and responseClazz Bar parses as
     * HttpResponseWrapper<Bar>.
     */
    private HttpResponseWrapper<HttpResponse> doParse(String responseStr) {
        HttpResponseWrapper<HttpResponse> parseResponse;
        if (responseClazz == null) { // 使用一个默认的
            parseResponse = (HttpResponseWrapper) NetworkManager.getInstance().getJsonParser().parseJson2Do(responseStr,
                                getType(HttpResponsewrapperProxy.class, outputCalss));
        } else {
            parseResponse = (HttpResponseWrapper) NetworkManager.getInstance().getJsonParser().parseJson2Do(responseStr,
                                getType(HttpResponseWrapper.class, responseClazz));
        }

        return parseResponse;
    }

    /**
     * The interceptor always gets a proxy. If the body is empty or does not parse, one is
     * synthesized from the reply's retCode and retMsg, or from BIZ_MTOP_ERROR when there is no
     * reply.
     */
    private boolean handleInterceptor(String responseStr) {
        if (interceptor == null) {
            return false;
        }
        HttpResponseProxy httpResponseProxy = null;
        if (!TextUtils.isEmpty(responseStr)) {
            httpResponseProxy =
                (HttpResponseProxy) NetworkManager.getInstance()
                    .getJsonParser()
                    .parseJson2Do(responseStr, getType(HttpResponseProxy.class, outputCalss));
        }

        if (httpResponseProxy == null) {
            httpResponseProxy = new HttpResponseProxy();
            if (response == null) {
                httpResponseProxy.retCode = ErrorMap.BIZ_MTOP_ERROR.errorCode;
                httpResponseProxy.retMsg = ErrorMap.BIZ_MTOP_ERROR.errorMessage;
            } else {
                httpResponseProxy.retCode = transterErrorCode(response.getRetCode());
                httpResponseProxy.retMsg = response.getRetMsg();
            }
        }

        boolean hasIntercept = interceptor.process(httpResponseProxy);
        if (hasIntercept) {
            callbackOnIntercepted();
        }
        return hasIntercept;
    }

    private void tryLoadCache() {
        if (cachePolicy == CachePolicy.CACHE_ONLY) {
            loadCacheAndCallback();
        } else if (cachePolicy == CachePolicy.CACHE_WRITE) {
            loadCacheAndCallback();
        }
    }

    private void testPrintToken(HttpResponse httpResponse) {
        String code = (httpResponse != null && httpResponse.extra != null
            && httpResponse.extra.get("code") != null) ? httpResponse.extra.get("code").toString() :
                    null;
        String token = (request != null && request.dataParams != null
            ? request.dataParams.get("token") : null);
        Logger.warn("TokenRefresh", " code:" + code + "   token:" + token);
    }

    /**
     * Always posted to the main thread, even when already on it, so success and token handling
     * never run on the network thread.
     */
    private void handleResult(final HttpResponseWrapper<HttpResponse> result) {
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null wrapper or data, for example from a parse failure, is reported as a
                // serializer error rather than a success.
                if(result == null || result.getData() == null) {
                    callbackOnError(ErrorMap.BIZ_SERIALIZER_EXCEPTION);
                    return;
                }

                HttpResponse httpResponse = result.getData();
                Logger.debug("TimeSyncer",
                        "biz server时间："
                                + httpResponse.ts);
                // The server timestamp from every parsed reply updates the shared clock offset,
                // including replies that are then retried.
                TimeSyncer.instance.updateTimeDiff(httpResponse.ts);
                // getAndDecrement returns the old value. On the first invalid reply it sees 1,
                // retries, and leaves 0; a second invalid reply sees 0 and falls through to
                // onSucess.
                if(httpResponse.isTokenInvalid() && retryCountWhenTokenInvalid.getAndDecrement() > 0) {
                    Logger.debug("TokenRefresh", " retry request, curr retry count:"+retryCountWhenTokenInvalid.get());
                    LogService.record("network", "TokenRefresh"," retry request, curr retry count:"+retryCountWhenTokenInvalid.get());
                    // The engine is queued before the refresh check, so it is already in the
                    // pending list when the refresh starts.
                    NetworkManager.getInstance().getTokenRefresher().addPendingRequest(HttpEngine.this);
                    NetworkManager.getInstance().getTokenRefresher().checkRefreshToken();
                    return;
                }

                Logger.debug("TokenRefresh", "callback on success, curr retry count:"+retryCountWhenTokenInvalid.get());
                callbackOnSucess(httpResponse);
            }
        });
    }

    /**
     * Cache loading comes first, so under CACHE_ONLY or CACHE_WRITE onHitCache is delivered before
     * onFail. The checks then run in order, and the first match picks the error.
     */
    public void handleError() {
        tryLoadCache();
        if (response == null) {
            callbackOnError(ErrorMap.BIZ_MTOP_ERROR);
        } else {
            // session过期
            if (response.isSessionInvalid() && request.isNeedEcode()) {
                callbackOnError(ErrorMap.BIZ_SESSION_EXPIRED);
            } else if (response.isNetworkError() || response.isNoNetwork()) {
                callbackOnError(ErrorMap.BIZ_NETWORK_ERROR);
            }// 服务端错误
            else if (response.isMtopServerError()) {
                callbackOnError(ErrorMap.BIZ_SERVER_ERROR);
            }// 系统错误
            else if (response.is41XResult() || response.isApiLockedResult()
                     || response.isExpiredRequest()) {
                callbackOnError(ErrorMap.BIZ_SYS_ERROR);
            } else if (response.isMtopSdkError()) {
                callbackOnError(ErrorMap.BIZ_MTOP_ERROR);
            } else {
                // Anything not matched above keeps the server's message with a numeric code, for
                // example "FAIL_BIZ_1001" becomes 1001.
                callbackOnError(transterErrorCode(response.getRetCode()), response.getRetMsg());
            }
        }
    }

    /**
     * Falls back to the BIZ_SYS_ERROR code for an empty or non-numeric value; for example
     * "FAIL_SYS_X" fails to parse and returns that default.
     */
    private static int transterErrorCode(String errorCode) {
        int retError = ErrorMap.BIZ_SYS_ERROR.errorCode;
        if (TextUtils.isEmpty(errorCode)) {
            return retError;
        }

        // 去掉retCode的FAIL_BIZ_前缀
        if (errorCode.startsWith("FAIL_BIZ_")) {
            // replace strips every occurrence of the prefix, not only the leading one.
            errorCode = errorCode.replace("FAIL_BIZ_", "");
        }

        try {
            retError = Integer.valueOf(errorCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return retError;
    }

    private void callbackOnPrepare() {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getHandler().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onPrepare();
            }
        });
    }

    /**
     * Called only from handleResult's posted runnable, so onSucess runs on the main thread.
     */
    private void callbackOnSucess(final HttpResponse httpResponse) {
        if (callback == null) {
            return;
        }
        callback.onSucess(httpResponse, requestContext);
    }

    private void callbackDoInBackGround(final HttpResponse httpResponse) {
        if (callback == null) {
            return;
        }
    }

    /**
     * A null ErrorMap is ignored and produces no callback.
     */
    private void callbackOnError(final ErrorMap errorMap) {
        if (callback == null || errorMap == null) {
            return;
        }
        callbackOnError(errorMap.errorCode, errorMap.errorMessage);
    }

    /**
     * Runs on the caller's thread. An HttpErrorInterceptor can consume the code first; otherwise
     * the global ErrorHandler decides whether a toast is needed, and false is passed when there is
     * no handler.
     */
    private void callbackOnError(final int errorCode, final String errorMsg) {
        if (callback == null) {
            return;
        }
        if(interceptor != null && interceptor instanceof HttpErrorInterceptor) {
            if(((HttpErrorInterceptor)interceptor).onError(errorCode, errorMsg)) {
                // 当前的errorCode， 已被业务方通过interceptor处理， 则不再进一步处理
                return;
            }
        }

        ErrorHandler errorHandler = NetworkManager.getInstance().getErrorHandler();
        if (errorHandler != null) {
            boolean needToast = errorHandler.handleError(errorCode, errorMsg);

            callback.onFail(errorCode, errorMsg, needToast);
        } else {
            callback.onFail(errorCode, errorMsg, false);
        }
    }

    private void callbackOnIntercepted() {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getHandler().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onInterceptered();
            }
        });
    }

    /**
     * Stores the possibly encrypted body with an absolute expiry under the request's key; it is
     * skipped when there is no cache or the body is empty.
     */
    private void writeCache(String responseResult) {
        ApiCache apiCache = NetworkManager.getInstance().getApiCache();
        if (apiCache == null || TextUtils.isEmpty(responseResult)) {
            return;
        }

        ApiCacheEntry apiCacheEntry = new ApiCacheEntry();
        apiCacheEntry.data = doEncrytion(responseResult);
        apiCacheEntry.expireTimeInMils = getCacheExpireTime();
        apiCache.putCache(genKey(), apiCacheEntry);
    }

    private long getCacheExpireTime() {
        // For example, 60000 written at time T expires at T+60000, while 0 never expires.
        if (cacheExpireTime == 0) {
            return Long.MAX_VALUE;
        } else {
            return System.currentTimeMillis() + cacheExpireTime;
        }
    }

    /**
     * 回调缓存命中结果，不在主线程时切换到主线程回调
     * 
     * @param httpResponse
     * @param isExpire
     */
    private void callbackOnHitCache(final HttpResponse httpResponse, final boolean isExpire) {
        if (callback == null) {
            return;
        }
        // Already on the main looper, the callback runs synchronously; from another thread it is
        // posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callback.onHitCache(httpResponse, isExpire);
        } else {
            MainThreadHandler.getHandler().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    callback.onHitCache(httpResponse, isExpire);
                }
            });
        }
    }

    private void removeCache() {
        ApiCache apiCache = NetworkManager.getInstance().getApiCache();
        if (apiCache == null) {
            return;
        }
        apiCache.removeCache(genKey());
    }

    private void onTimeOut() {
        // Answers a timed-out request with cached data.
        loadCacheAndCallback();
    }

    /**
     * A missing cache, a missing entry, and an unparsable entry all report onHitCache(null,
     * false).
     */
    private void loadCacheAndCallback() {
        ApiCache apiCache = NetworkManager.getInstance().getApiCache();
        ApiCacheEntry apiCacheEntry = apiCache == null ? null : apiCache.getCache(genKey());
        if (apiCacheEntry == null) {
            callbackOnHitCache(null, false);
        } else {
            HttpResponseWrapper<HttpResponse> parseResponse =
                doParse(doDecrytion(apiCacheEntry.data));
            if (parseResponse == null) {
                callbackOnHitCache(null, false);
                return;
            }
            // 缓存有效期内, 直接回调并"不移除缓存". 缓存过期, 回调并"移除缓存"
            if (isCacheExpired(apiCacheEntry.expireTimeInMils)) {
                callbackOnHitCache(parseResponse.getData(), true);
                removeCache();
            } else {
                callbackOnHitCache(parseResponse.getData(), false);
            }
        }
    }

    /**
     * Returns the body unchanged when encryption is off or no handler is registered. Reads decrypt
     * only under the same setting, so a writer and reader of the same key must agree on it.
     */
    private String doEncrytion(String rawData) {
        if (!dataEncryption) {
            return rawData;
        }
        IDataEncryptionHandler encryptionHandler =
            NetworkManager.getInstance().getEncryptionHandler();
        return encryptionHandler != null ? encryptionHandler.encryption(rawData) : rawData;
    }

    private String doDecrytion(String enctyData) {
        if (!dataEncryption) {
            return enctyData;
        }
        IDataEncryptionHandler encryptionHandler =
            NetworkManager.getInstance().getEncryptionHandler();
        return encryptionHandler != null ? encryptionHandler.decrytpion(enctyData) : enctyData;
    }

    private boolean isCacheExpired(long expireTimeInMils) {
        // Strictly greater, so an entry read exactly at its expiry time still counts as valid.
        return System.currentTimeMillis() > expireTimeInMils;
    }

    /**
     * The key is the whole serialized request, so any change in data, token or appVersion maps to
     * a different cache entry.
     */
    private String genKey() {
        String requestInfo = JSONObject.toJSONString(request);
        return CacheKeyGenerator.generate(requestInfo);
    }

    /**
     * Returns a minimal ParameterizedType with no owner type, used only to describe the target
     * type to the JSON parser.
     */
    @NonNull
    private static ParameterizedType getType(@NonNull final Class rawType,
                                             @Nullable final Type... typeArguments) {

        return new ParameterizedType() {
            @NonNull
            @Override
            public Type getRawType() {
                return rawType;
            }

            @Nullable
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Nullable
            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
