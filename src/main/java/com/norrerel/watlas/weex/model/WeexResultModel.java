/*
 * Builds the answers modules hand back to pages: both factories make a new model, set result to
 * "success" or "error", store data as given and leave event null.
 */
package com.norrerel.watlas.weex.model;

import java.io.Serializable;

/**
 * A module's answer to a page: "success" or "error", and its data.
 */
public class WeexResultModel implements Serializable {
    public String result;
    public Object data;
    public String event;

    public static WeexResultModel createSuccess(Object data) {
        WeexResultModel model = new WeexResultModel();
        model.result = "success";
        model.data = data;
        return model;
    }

    public static WeexResultModel createError(Object data) {
        WeexResultModel model = new WeexResultModel();
        model.result = "error";
        model.data = data;
        return model;
    }
}
