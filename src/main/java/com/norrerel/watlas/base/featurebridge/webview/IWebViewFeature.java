package com.norrerel.watlas.base.featurebridge.webview;

import com.norrerel.watlas.base.featurebridge.IFeature;

/**
 * Lets an H5 page close its window with a result.
 */
public interface IWebViewFeature extends IFeature {
    void popWebWindow(JsResultModel model);
}
