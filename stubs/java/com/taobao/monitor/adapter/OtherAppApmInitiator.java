// Stand-in for the APM monitor's com.taobao.monitor.adapter.OtherAppApmInitiator (outside
// monitoring code): keeps the environment it was started with.
package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class OtherAppApmInitiator {

    private static volatile Map<String, String> environment;

    public void init(Application application, Map<String, String> env) {
        environment = env == null ? new HashMap<String, String>() : new HashMap<String, String>(env);
    }

    public static Map<String, String> getEnvironment() {
        return environment;
    }
}
