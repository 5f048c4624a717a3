package com.norrerel.watlas.base.featurebridge.webview;

import java.io.Serializable;

/**
 * A result handed between H5 pages: "success" or "error" and its data.
 */
public class JsResultModel implements Serializable {
    public String result;
    public Object data;

    public static JsResultModel createSuccess(Object data) {
        JsResultModel model = new JsResultModel();
        model.result = "success";
        model.data = data;
        return model;
    }
}
