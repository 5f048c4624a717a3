package com.norrerel.network.callback;

/**
 * A callback that also works on the parsed answer on the worker thread, before onSucess.
 */
public interface HttpRequestBackgroundCallback extends HttpRequestCallback {

    void doInBackground(Object response, Object requestContext);
}
