/*
 * Turns a raw HTTP result into a McopResponse. The Retrofit overload reads the body bytes, packs
 * status code, headers and bytes into a ParseParameter and delegates to the core overload. That
 * overload fills api and version from the proxy, reports a network error for a missing parameter
 * or negative status, reports a blank-data error for null bytes, and otherwise parses the JSON and
 * may hand off to timestamp or signature correction.
 */
package com.prisaro.mcopsdk.common;

import com.prisaro.mcopsdk.common.util.McopSdkLog;
import com.prisaro.mcopsdk.mcop.McopProxy;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.mcop.util.ResponseHandlerUtil;
import com.squareup.okhttp.ResponseBody;
import com.quanonix.ticket.log.SimpleLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit.Response;

/**
 * http网络结果处理工具类
 * 用来解析、处理网络返回的内容、时间纠正等
 *
 */
public class McopNetworkResultParser {

    private static final String TAG = "mcopsdk.McopNetworkResultParser";

    public static McopResponse parseNetworkRlt(McopResponse response, McopResponse respTemp, McopProxy proxy,
                                               ParseParameter pp) {
        // A fresh response is built when none is passed, so callers may pass null and still get a
        // filled result.
        if (null == response) {
            response = new McopResponse();
        }
        // 基本结构填充
        if (null != proxy) {
            response.setApi(proxy.mcopRequest.getApiName());
            response.setV(proxy.mcopRequest.getVersion());
        }

        // A null ParseParameter means nothing was received at all; the read-failure path uses this
        // to produce the same network error.
        if (null == pp) {
            response.setRetCode("ANDROID_SYS_NETWORK_ERROR");
            response.setRetMsg("网络错误");
            return response;
        }

        int responseCode = pp.responseCode;
        Map<String, List<String>> header = pp.header;

        response.setResponseCode(responseCode);
        response.setHeaderFields(header);
        response.setBytedata(pp.bytedata);

        // 如果返回失败，不解析后续数据
        if (responseCode < 0) {
            // Only negative codes stop here; an HTTP error status such as 404 or 500 is not
            // negative and goes on to JSON parsing.
            response.setRetCode("ANDROID_SYS_NETWORK_ERROR");
            response.setRetMsg("网络错误");
            return response;
        }

        // 如果返回成功，但是没有返回数据，也返回失败
        if (response.getBytedata() == null) {
            // Only a null array is caught; an empty array still reaches parseJsonByte.
            response.setRetCode("ANDROID_SYS_JSONDATA_BLANK");
            response.setRetMsg("返回JSONDATA为空");
            return response;
        }

        // HTTP包完整收到
        response.parseJsonByte();

        // The timestamp step may replace response, so the signature check below runs on the
        // corrected response if one was returned.
        if (response.isExpiredRequest()) { // 时间戳过期错误
            // 重放攻击时间纠错开关判断
            if (proxy != null && !proxy.getProperty().isCorrectTimeStamp()) {
                response = ResponseHandlerUtil.handleCorrectTimeStamp(response, proxy);
            }
        }
        
        //签名错误时纠正签名
        if (response.isIllegelSign()) {
            // On a bad signature the corrected result from handleCorrectSign is returned instead
            // of the parsed response; with correctSign true the parsed response is returned as is.
            if(proxy != null && !proxy.property.correctSign){
                return ResponseHandlerUtil.handleCorrectSign(proxy);
            }
            
        }

        return response;
    }

    public static McopResponse parseNetworkRlt(final Response<ResponseBody> response, final McopResponse respTemp,
                                               final McopProxy proxy) {
        // A missing response or body yields a network error directly, with api and version still
        // filled when a proxy is given.
        if (response == null || response.body() == null) {
            McopResponse resp = new McopResponse("ANDROID_SYS_NETWORK_ERROR", "网络错误");
            if (null != proxy) {
                resp.setApi(proxy.mcopRequest.getApiName());
                resp.setV(proxy.mcopRequest.getVersion());
            }
            return resp;
        }

        //bytedata
        byte[] byteData = null;
        try {
            // bytes() consumes the whole body; an IOException while reading it goes to the catch
            // below.
            byteData = response.body().bytes();
            SimpleLog.logBytes(byteData);
        } catch (IOException e) {
            // A failed read is reported as a network error, like a null ParseParameter.
            McopSdkLog.d(TAG, "test");
            return parseNetworkRlt(null, respTemp, proxy, null);
        }

        // headers().toMultimap() gives each header name its list of values, matching the Map shape
        // McopResponse expects.
        ParseParameter pp = new ParseParameter(response.code(), response.headers().toMultimap(), byteData);
        return parseNetworkRlt(null, respTemp, proxy, pp);
    }

    /**
     * Plain holder for status code, header map and body bytes; the fields are public and assigned
     * without copying.
     */
    public static class ParseParameter {
        public ParseParameter(int responseCode, Map<String, List<String>> header, byte[] bytedata) {
            super();
            this.responseCode = responseCode;
            this.header = header;
            this.bytedata = bytedata;
        }

        public int responseCode;
        public Map<String, List<String>> header;
        public byte[] bytedata;
    }

}
