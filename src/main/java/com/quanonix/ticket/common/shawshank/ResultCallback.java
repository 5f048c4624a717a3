package com.quanonix.ticket.common.shawshank;

/**
 * A result listener whose failures also carry data parsed from the answer's resultData.
 * onResult and the three-argument onFail both lead to onFail with data, whose default hands on
 * to onFailWithData; a screen overrides either of the two.
 */
public abstract class ResultCallback<V, Z> extends DefaultMtopResultListener<V> {

    public void onResult(int resultCode, int errorCode, String message, Z data) {
        onFail(resultCode, errorCode, message, data);
    }

    @Override
    public void onFail(int resultCode, int errorCode, String message) {
        onFail(resultCode, errorCode, message, null);
    }

    public void onFail(int resultCode, int errorCode, String message, Z data) {
        onFailWithData(resultCode, errorCode, message, data);
    }

    public void onFailWithData(int resultCode, int errorCode, String message, Z data) {
    }
}
