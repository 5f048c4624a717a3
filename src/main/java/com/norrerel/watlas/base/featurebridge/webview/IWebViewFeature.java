package com.norrerel.watlas.base.featurebridge.webview;

import com.norrerel.watlas.base.featurebridge.IFeature;

/**
 * Lets an H5 page show or hide its title bar and close its window with a result.
 */
public interface IWebViewFeature extends IFeature {
    void popWebWindow(JsResultModel model);

    void updateTitleBarVisibleStatus(boolean visible);
}
