// Stand-in for the slider captcha service (com.quanonix.ticket.common.nocaptcha, not in the first
// commit). No slider is shown: each verify passes at once with a new session id for the app key,
// handed to the callback on the main thread as the real service does.
package com.quanonix.ticket.common.nocaptcha;

import android.app.Activity;

import java.util.HashMap;
import java.util.UUID;

public final class NocaptchaManager {
    private NocaptchaManager() {
    }

    public static void verify(String appKey, String scene, Activity activity, final NocaptchaCallBack callBack) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("sessionID", appKey + ":" + UUID.randomUUID());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.success(params);
            }
        });
    }
}
