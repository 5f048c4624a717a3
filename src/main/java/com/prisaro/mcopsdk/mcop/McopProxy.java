/*
 * Sends one gateway call built from a McopRequest and McopNetworkProp, and returns the parsed
 * McopResponse. send does the work: it picks the base URL, appends the API path and query, builds
 * a fresh OkHttp client with the property's timeouts, redirects and headers, signs the data when
 * asked, and posts the JSON body through a Retrofit McopService. syncApiCall runs send on the
 * caller's thread and then notifies the listener; asyncApiCall runs it on a shared pool and
 * returns an ApiID whose cancellation suppresses the listener. The static time offset corrects the
 * x-t time of every proxy.
 */
package com.prisaro.mcopsdk.mcop;

import android.os.Handler;

import com.prisaro.mcopsdk.common.ApiID;
import com.prisaro.mcopsdk.common.McopFinishEvent;
import com.prisaro.mcopsdk.common.McopListener;
import com.prisaro.mcopsdk.common.McopNetworkProp;
import com.prisaro.mcopsdk.common.McopNetworkResultParser;
import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.security.SecuritySignImpl;
import com.prisaro.mcopsdk.xstate.XState;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.intf.Mtop;
import retrofit.Retrofit;

/**
 * Sends one call of the gateway client with retrofit/okhttp to the gateway (the same
 * ticket.gateway setting as the gateway SDK unless a full base URL or domain is given) and parses
 * the answer. Headers: x-ttid (channel code), x-sid (session), x-method, x-t (corrected time),
 * x-sign (when an app key for signing is set) and the call's own headers.
 */
public class McopProxy {
    /**
     * Cached pool of daemon threads named mcop-call, so pending calls do not keep the process
     * alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mcop-call");
            t.setDaemon(true);
            return t;
        }
    });
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static and volatile: one offset, seen at once by all proxies and worker threads.
     */
    private static volatile long timeOffset;

    public McopRequest mcopRequest;
    public McopNetworkProp property;
    public Object requestContext;
    public McopListener listener;
    private String customDomain;
    private String fullBaseUrl;

    public McopProxy(McopRequest request, McopNetworkProp property, Object requestContext, McopListener listener) {
        this.mcopRequest = request;
        this.property = property;
        this.requestContext = requestContext;
        this.listener = listener;
    }

    public McopNetworkProp getProperty() {
        return property;
    }

    public void setCustomDomain(String customDomain) {
        this.customDomain = customDomain;
    }

    public void setFullBaseUrl(String fullBaseUrl) {
        this.fullBaseUrl = fullBaseUrl;
    }

    /**
     * Offset of the gateway's clock from the device clock, learnt from an expired-request answer.
     */
    public static void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    /**
     * The listener runs on the caller's thread before the response is returned.
     */
    public McopResponse syncApiCall() {
        McopResponse response = send();
        if (listener != null) {
            listener.onFinished(new McopFinishEvent(response), requestContext);
        }
        return response;
    }

    /**
     * Runs the call on a worker thread; the listener gets the answer on the handler's thread when
     * one is given, else on the worker thread.
     */
    public ApiID asyncApiCall(final Handler handler) {
        final ApiID apiID = new ApiID();
        apiID.setFuture(EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final McopResponse response = send();
                // Cancellation is checked only after send, so the HTTP exchange still runs and
                // only its answer is dropped.
                if (apiID.isCancelled() || listener == null) {
                    return;
                }
                Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because a cancel can arrive between posting to the handler
                        // and the runnable running.
                        if (apiID.isCancelled()) {
                            return;
                        }
                        listener.onFinished(new McopFinishEvent(response), requestContext);
                    }
                };
                if (handler != null) {
                    handler.post(deliver);
                } else {
                    // Without a handler, the listener runs on the pool thread.
                    deliver.run();
                }
            }
        }));
        return apiID;
    }

    /**
     * One HTTP exchange, parsed; no listener is told.
     */
    public McopResponse send() {
        String base = fullBaseUrl != null ? fullBaseUrl
                : customDomain != null ? "http://" + customDomain : Mtop.getGatewayUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder url = new StringBuilder(base).append("/gw/").append(mcopRequest.getApiName())
                .append('/').append(mcopRequest.getVersion());
        // The first pair gets '?' and later pairs '&'; keys and values are URL-encoded.
        if (property.queryParameterMap != null) {
            char sep = '?';
            for (Map.Entry<String, String> entry : property.queryParameterMap.entrySet()) {
                url.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
                sep = '&';
            }
        }

        // A new client for every call; timeouts of 0 or less keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient();
        if (property.connTimeout > 0) {
            client.setConnectTimeout(property.connTimeout, TimeUnit.MILLISECONDS);
        }
        if (property.socketTimeout > 0) {
            client.setReadTimeout(property.socketTimeout, TimeUnit.MILLISECONDS);
        }
        client.setFollowRedirects(property.isAutoRedirect());
        final Map<String, String> headers = property.getRequestHeaders();
        if (headers != null && !headers.isEmpty()) {
            // Application interceptor using header(), which replaces same-named values, so the
            // call's own headers override any Retrofit has already set.
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                }
            });
        }
        // The slash trimmed above is put back for Retrofit's base URL; the call itself passes the
        // full URL.
        McopService service = new Retrofit.Builder().baseUrl(base + "/").client(client).build()
                .create(McopService.class);

        String sign = null;
        // The sign is computed over a copy of dataParams, so the signer cannot change the
        // request's map.
        if (property.mcopSignAppkey != null) {
            sign = new SecuritySignImpl().getMcopApiCommonSign(new HashMap<String, String>(mcopRequest.dataParams),
                    property.mcopSignAppkey);
        }
        // Null data is sent as an empty JSON object.
        String data = mcopRequest.getData() == null ? "{}" : mcopRequest.getData();
        try {
            retrofit.Response<ResponseBody> response = service.call(url.toString(), property.channelCode,
                    XState.getSessionId(), property.getMethod().name(),
                    String.valueOf(System.currentTimeMillis() + timeOffset), sign,
                    RequestBody.create(JSON, data)).execute();
            // The parser receives this proxy and so can read its request and properties.
            return McopNetworkResultParser.parseNetworkRlt(response, null, this);
        } catch (IOException e) {
            // On a transport failure, the parser is given a null response to turn into an error
            // result.
            return McopNetworkResultParser.parseNetworkRlt(null, null, this);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were unsupported, the value would be appended unencoded.
            return value;
        }
    }
}
