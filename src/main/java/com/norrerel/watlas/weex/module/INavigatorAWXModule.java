/*
 * Contract for the navigator module exposed to Weex pages; exportName is the name WeexBootstrap
 * registers it under, and version matches what NavigatorAWXModule reports from getVersionInfo.
 */
package com.norrerel.watlas.weex.module;

import com.norrerel.watlas.weex.model.WeexResultModel;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public interface INavigatorAWXModule {

    String exportName = "moviepro-module-navigator";
    String version = "1.1.0";
    String minWeexVersion = "0.10";
    String minAWeexVersion = "1";

    void navigateTo(String url);

    void navigateTo(String url, Map<String, String> params);

    void navigateForResult(String url, Map<String, String> params,
                           JSCallback callback);

    void finish();

    void finishWithResult(WeexResultModel resultModel);
}
