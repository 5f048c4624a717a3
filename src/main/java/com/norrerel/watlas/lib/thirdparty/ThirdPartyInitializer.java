package com.norrerel.watlas.lib.thirdparty;

import android.app.Application;

import com.norrerel.watlas.lib.apm.ApmInitializer;
import com.norrerel.watlas.lib.log.HaLogInitializer;

/**
 * Starts the outside SDKs of the main process: remote logging and APM.
 */
public class ThirdPartyInitializer {
    public static void init(Application application) {
        HaLogInitializer.init(application);
        ApmInitializer.init(application);
    }
}
