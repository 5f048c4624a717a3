/*
 * Gathers the settings for one MCOP API call and then sends it. A constructor either converts a
 * data object with McopConvert or takes a ready McopRequest. Each fluent setter writes into the
 * shared McopNetworkProp or a private field and returns this, so calls can be chained. The proxy
 * is built only when syncRequest or asyncRequest runs, using the builder's state at that moment,
 * so every setter must be called before the request method. The synchronous path wraps the
 * listener in a McopBaseListenerProxy, while the asynchronous path passes the listener and handler
 * on unchanged.
 */
package com.prisaro.mcopsdk.mcop.intf;

import android.os.Handler;

import com.prisaro.mcopsdk.common.ApiID;
import com.prisaro.mcopsdk.common.DefaultMcopCallback;
import com.prisaro.mcopsdk.common.McopListener;
import com.prisaro.mcopsdk.common.McopNetworkProp;
import com.prisaro.mcopsdk.common.listener.McopBaseListenerProxy;
import com.prisaro.mcopsdk.common.util.McopSdkLog;
import com.prisaro.mcopsdk.common.util.StringUtils;
import com.prisaro.mcopsdk.mcop.McopProxy;
import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.mcop.domain.MethodEnum;
import com.prisaro.mcopsdk.mcop.domain.ProtocolEnum;
import com.prisaro.mcopsdk.mcop.util.McopConvert;

import java.util.HashMap;
import java.util.Map;

public class McopBuilder {
    private static final String TAG = "mcopsdk.McopBuilder";
    public Object requestContext = null;
    public McopRequest request;
    /**
     * Holds the network options that the setters write, and it is handed to every McopProxy this
     * builder creates.
     */
    public McopNetworkProp mcopProp = new McopNetworkProp();
    public McopListener listener = null;
    private String fullBaseUrl = null;
    private String customDomain = null;
    private Handler handler = null;

    /**
     * Converts the input object into a McopRequest through McopConvert, and seeds the channel
     * code, which channelCode() can later overwrite.
     */
    public McopBuilder(IMcopDataObject inDO, String channelCode) {
        this.request = McopConvert.inputDoToMcopRequest(inDO);
        mcopProp.channelCode = channelCode;
    }

    @Deprecated
    public McopBuilder(Object inDO, String channelCode) {
        this.request = McopConvert.inputDoToMcopRequest(inDO);
        mcopProp.channelCode = channelCode;
    }

    /**
     * Uses the given request as it is, with no conversion.
     */
    public McopBuilder(McopRequest request, String channelCode) {
        this.request = request;
        mcopProp.channelCode = channelCode;
    }

    public McopBuilder channelCode(String channelCode) {
        mcopProp.channelCode = channelCode;
        return this;
    }

    public McopBuilder reqContext(Object reqContext) {
        this.requestContext = reqContext;
        return this;
    }

    public Object getReqContext() {
        return requestContext;
    }

    public McopBuilder retryTime(int num) {
        mcopProp.setRetryTime(num);
        return this;
    }

    public McopBuilder headers(Map<String, String> headerMap) {
        // A null or empty map changes nothing, and a non-empty map is merged with putAll, so a
        // repeated key takes the newer value.
        if (headerMap != null && !headerMap.isEmpty()) {
            if (mcopProp.getRequestHeaders() != null) {
                mcopProp.getRequestHeaders().putAll(headerMap);
            } else {
                mcopProp.setRequestHeaders(headerMap);
            }
        }
        return this;
    }

    public McopBuilder setCacheControlNoCache() {
        // Creates a header map when none exists yet, and stores it back in either case so the
        // header is kept even on the first call.
        Map headers = mcopProp.getRequestHeaders();
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put("cache-control", "no-cache");
        mcopProp.setRequestHeaders(headers);
        return this;
    }


    /**
     * 设置访问协议（HTTP HTTPS）
     */
    public McopBuilder protocol(ProtocolEnum protocolEnum) {
        // A null protocol is ignored, so the protocol set earlier stays in force.
        if (protocolEnum != null) {
            mcopProp.setProtocol(protocolEnum);
        }
        return this;
    }

    /**
     * 配置目标地址的最终需要拼出的URL Base（scheme+"://"+host+“/”）
     */
    @Deprecated
    public McopBuilder fullBaseUrl(String baseUrl) {
        // A null URL is ignored and leaves any earlier value in place, and createMcopProxy
        // forwards the URL only when it is non-null.
        if (baseUrl != null) {
            this.fullBaseUrl = baseUrl;
        }
        return this;
    }

    /**
     * 指定自定义域名
     */
    public McopBuilder setCustomDomain(String domain) {
        if (domain != null) {
            this.customDomain = domain;
        }
        return this;
    }

    public McopBuilder addListener(McopListener l) {
        this.listener = l;
        return this;
    }


    /**
     * 给请求URL添加请求参数,支持多次调用
     */
    public McopBuilder addHttpQueryParameter(String key, String value) {
        // A blank key or value is dropped, with a debug log when logging is enabled. The map is
        // created on first use, and setting the same key twice keeps the last value.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
            if (McopSdkLog.isLogEnable(McopSdkLog.LogEnable.DebugEnable)) {
                McopSdkLog.d(TAG, "[addHttpQueryParameter]add HttpQueryParameter error,key="
                        + key + ",value=" + value);
            }
            return this;
        }
        if (null == mcopProp.queryParameterMap) {
            mcopProp.queryParameterMap = new HashMap<String, String>();
        }
        mcopProp.queryParameterMap.put(key, value);
        return this;
    }


    public McopBuilder handler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * 启用网络缓存
     */
    public McopBuilder useCache() {
        mcopProp.useCache = true;
        return this;
    }

    /**
     * 忽略网络缓存，重新请求
     */
    public McopBuilder forceRefreshCache() {
        mcopProp.forceRefreshCache = true;
        return this;
    }

    public McopBuilder useWua() {
        mcopProp.useWua = true;
        return this;
    }

    public McopBuilder reqMethod(MethodEnum methodEnum) {
        if (methodEnum != null) {
            mcopProp.setMethod(methodEnum);
        }
        return this;
    }


    /**
     * 启用OpenApi并设置openAppKey,accessToken
     */
    @Deprecated
    public McopBuilder addOpenApiParams(String openAppKey, String accessToken) {
        McopNetworkProp prop = this.mcopProp;
        prop.useOpenApi = true;
        prop.openAppKey = openAppKey;
        prop.accessToken = accessToken;
        return this;
    }

    /**
     * 设置连接服务器超时时间，单位毫秒
     */
    public McopBuilder setConnectionTimeoutMilliSecond(int timeoutMilliSecond) {
        // A zero or negative timeout is ignored; for example, passing 0 keeps the current
        // connTimeout. The same rule holds for setSocketTimeoutMilliSecond.
        if (timeoutMilliSecond > 0){
            mcopProp.connTimeout = timeoutMilliSecond;
        }
        return this;
    }

    /**
     * 设置从服务器读取数据超时时间，单位毫秒
     */
    public McopBuilder setSocketTimeoutMilliSecond(int timeoutMilliSecond) {
        if (timeoutMilliSecond > 0) {
            mcopProp.socketTimeout = timeoutMilliSecond;
        }
        return this;
    }

    public McopBuilder setBizId(int bizId) {
        mcopProp.bizId = bizId;
        return this;
    }

    public McopBuilder setReqBizExt(String reqBizExt) {
        mcopProp.reqBizExt = reqBizExt;
        return this;
    }

    /**
     * Wraps the listener before building the proxy, so the synchronous call always has a callback,
     * and returns the McopResponse from syncApiCall.
     */
    public McopResponse syncRequest() {
        McopBaseListenerProxy baseListener = createListenerProxy(this.listener);
        McopProxy proxy = createMcopProxy(baseListener);
        return proxy.syncApiCall();
    }

    public ApiID asyncRequest() {
        // Passes the raw listener, which may be null, and the handler, which may be unset,
        // straight to the proxy, and returns the ApiID from asyncApiCall.
        McopListener l = this.listener;
        McopProxy proxy = createMcopProxy(l);
        return proxy.asyncApiCall(handler);
    }

    private McopProxy createMcopProxy(McopListener l) {
        // Builds a new proxy from the current request, options, context and listener, then applies
        // customDomain and fullBaseUrl only when each is non-null.
        McopProxy proxy = new McopProxy(request, mcopProp, requestContext, l);
        if (customDomain != null) {
            proxy.setCustomDomain(customDomain);
        }
        if (fullBaseUrl != null) {
            proxy.setFullBaseUrl(fullBaseUrl);
        }
        return proxy;
    }

    private McopBaseListenerProxy createListenerProxy(McopListener l) {
        // With no listener set, the proxy wraps a DefaultMcopCallback, so syncRequest works even
        // when addListener was never called.
        if (l == null) {
            return new McopBaseListenerProxy(new DefaultMcopCallback());
        } else {
            return new McopBaseListenerProxy(l);
        }
    }
}
