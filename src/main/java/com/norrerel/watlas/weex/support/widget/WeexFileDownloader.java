/*
 * Downloads a URL with a GET request and saves the body into the Weex cache directory, then
 * reports either the saved File or an error code to the callback. The file name comes from the
 * URL's hashCode, and the global config may downgrade the request from https to http. Only the
 * finish event of the listener decides the outcome; the other events just log.
 */
package com.norrerel.watlas.weex.support.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.aliweex.adapter.loader.f;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.support.util.FileUtils;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

public class WeexFileDownloader implements IDownloader {
    private static final String TAG = WeexDefaults.cachePath + "weex-downloader";

    private f httpAdapter = null;
    private Context context = null;

    public WeexFileDownloader(Context context) {
        httpAdapter = new f();
        this.context = context;
    }

    @Override
    public void download(@NonNull String url, @NonNull final ICallback<File> callback) {
        Logger.debug(TAG, "download url:" + url);

        // The name is built from the URL as given, before the https rewrite below, so one URL
        // always maps to the same cache file whatever the https setting.
        final String filename = hashFileName(url);
        final String filePath = WeexDefaults.getCacheDirectory(context) + File.separator + filename;

        final WXRequest request = new WXRequest();
        // The timeout is in milliseconds: 20 * 1000 gives 20 seconds.
        request.timeoutMs = 20 * 1000; // 20s
        request.method = "GET";
        request.url = url;

        if (!WatlasContext.getConfig().isUseHttps()) {
            // 配置开启只允许使用 http 加载资源
            if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
                request.url = url.replaceFirst("https", "http");
            }
        }

        Logger.debug(TAG, "save file path:" + filePath);

        httpAdapter.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
                Logger.debug(TAG, "onHttpStart");
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
                Logger.debug(TAG, "onHeadersReceived");
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
                Logger.debug(TAG, "onHttpUploadProgress:" + uploadProgress);
            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {
                Logger.debug(TAG, "onHttpResponseProgress:" + loadedLength);
            }

            @Override
            public void onHttpFinish(WXResponse response) {
                Logger.debug(TAG, "onHttpFinish");
                // Status and URL are logged at error level for every finished request, whether it
                // succeeded or not.
                Logger.error(TAG, "status code:" + response.statusCode + ", url : " + request.url);
                LogService.log("weex.support", TAG, "status code:" + response.statusCode + ", url : " + request.url);

                // statusCode is compared as a string, so only exactly "200" counts as success. Any
                // other code goes to onFail with -8194 and the response's errorMsg.
                if ("200".equals(response.statusCode)) {
                    Logger.debug(TAG, "length:" + (response.originalData == null ? 0 : response.originalData.length));
                    // onSuccess runs only after the write returns. If writing throws, the callback
                    // gets -8193 and the method returns, so onSuccess is not also called.
                    try {
                        FileUtils.writeFile(filePath, response.originalData);
                    } catch (Exception e) {
                        Logger.error(TAG, ""+e);
                        callback.onFail(-8193, "save file error", response);
                        return;
                    }
                    callback.onSuccess(new File(filePath));
                }
                else {
                    callback.onFail(-8194, response.errorMsg, response);
                }
            }
        });
    }

    /**
     * An empty or null URL maps to "unknown". Otherwise the name is the decimal hashCode, which
     * can be negative; for example "a" gives "97". URLs with equal hashCodes share one file name,
     * so a later download overwrites the earlier file.
     */
    private String hashFileName(String url) {
        return !TextUtils.isEmpty(url) ? String.valueOf(url.hashCode()) : "unknown";
    }
}
