/*
 * Moves callback delivery onto the main thread. The wrapper's onResponse and onError can run on
 * worker threads. They pack the result, the wrapped callback and a success flag into a Message's
 * Bundle and send it to one static Handler bound to the main Looper. That handler unpacks the
 * Bundle. It calls onResponse with the JSONObject when the flag is true, or onError with the
 * MtopResponse otherwise. Every wrapper shares that single handler.
 */
package com.zenvelix.thunderbird;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.zenvelix.thunderbird.api.ThunderBirdCallback;

import mtopsdk.mtop.domain.MtopResponse;

class CallbackWrapper implements ThunderBirdCallback {

    /**
     * Created when the class is first loaded; it binds to the main Looper rather than the current
     * thread's, so messages sent from any thread are handled on the main thread.
     */
    private static Handler sCallbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            ThunderBirdCallback callback = (ThunderBirdCallback) bundle.getSerializable("callback");
            // A message without a callback entry is dropped and nobody is notified.
            if (callback == null) {
                return;
            }

            // The flag decides how the "response" entry is read back: as a JSONObject on success,
            // or as an MtopResponse on failure.
            boolean isSuccess = bundle.getBoolean("success");

            if (isSuccess) {
                JSONObject object = (JSONObject) bundle.getSerializable("response");
                callback.onResponse(object);
            } else {
                MtopResponse response = (MtopResponse) bundle.getSerializable("response");
                callback.onError(response);
            }
        }
    };

    private ThunderBirdCallback internalCallback;

    CallbackWrapper(ThunderBirdCallback internalCallback) {
        this.internalCallback = internalCallback;
    }

    @Override
    public void onResponse(JSONObject obj) {
        postResponse(obj, internalCallback);
    }

    private static void postResponse(JSONObject response, ThunderBirdCallback callback) {
        Bundle data = new Bundle();
        data.putSerializable("response", response);
        data.putSerializable("callback", callback);
        data.putBoolean("success", true);

        Message msg = new Message();
        msg.setData(data);

        sCallbackHandler.sendMessage(msg);
    }

    @Override
    public void onError(MtopResponse response) {
        postError(response, internalCallback);
    }

    private static void postError(MtopResponse response, ThunderBirdCallback callback) {
        Bundle data = new Bundle();
        data.putSerializable("response", response);
        data.putSerializable("callback", callback);
        data.putBoolean("success", false);

        Message msg = new Message();
        msg.setData(data);

        sCallbackHandler.sendMessage(msg);
    }
}
