/*
 * Clears the WatlasContext singleton by reflection, initialises it in ONLINE mode and registers
 * three services. Each caller of start therefore gets a newly built context.
 */
package com.norrerel.watlas;

import android.app.Application;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.commonui.ext.watlasservice.navigator.WatlasNavigatorService;
import com.norrerel.watlas.commonui.ext.watlasservice.storage.StorageServiceImpl;
import com.norrerel.watlas.service.biz.acl.AclServiceImpl;

import java.lang.reflect.Field;

/**
 * Starts the framework's context and services for one test, as WatlasBuilder.init registers them.
 */
public final class WatlasTesting {
    private WatlasTesting() {
    }

    public static void start(Application app) throws Exception {
        // Nulling the private static field drops any context left by an earlier test before init
        // runs.
        Field instance = WatlasContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        WatlasContext.init(app, EnvMode.ONLINE, false, "test", null);
        // Registering after init puts the services into the registry of the newly created context.
        WatlasContext.getServiceRegistry().registerService(new AclServiceImpl());
        WatlasContext.getServiceRegistry().registerService(new WatlasNavigatorService());
        WatlasContext.getServiceRegistry().registerService(new StorageServiceImpl(app));
    }
}
