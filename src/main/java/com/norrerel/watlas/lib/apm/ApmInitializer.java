/*
 * Starts the APM monitor by handing four environment strings to OtherAppApmInitiator. The device
 * id comes from UTDevice, the app key from AppKeys, the version from AppVersionUtil and the ttid
 * from WatlasContext's config, so that config must be ready before init runs.
 */
package com.norrerel.watlas.lib.apm;

import android.app.Application;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.config.AppKeys;
import com.norrerel.watlas.util.AppVersionUtil;
import com.taobao.monitor.adapter.OtherAppApmInitiator;
import com.taobao.monitor.impl.logger.b;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

public class ApmInitializer {
    public static void init(Application application) {
        Map<String, String> env = new HashMap<>();
        env.put("deviceId" , UTDevice.getUtdid(application));
        env.put("onlineAppKey", AppKeys.getAppKey());
        env.put("appVersion", AppVersionUtil.getAppVersion(application));
        env.put("ttid" , WatlasContext.getConfig().getTtid());
        new OtherAppApmInitiator().init(application, env);
        // Only in debug mode is this extra call with true made, and only after the initiator has
        // run.
        if (WatlasContext.getConfig().isDebugMode()) {
            b.do__3(true);
        }
    }
}
