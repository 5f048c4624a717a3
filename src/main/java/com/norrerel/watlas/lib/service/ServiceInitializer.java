package com.norrerel.watlas.lib.service;

import android.app.Application;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.ut.DefaultUtService;
import com.norrerel.watlas.service.biz.ut.IUtService;

/**
 * Gives each framework service that the app did not register its default.
 */
public class ServiceInitializer {
    public static void init(Application application) {
        if (WatlasContext.getServiceRegistry().getService(IUtService.NAME) == null) {
            WatlasContext.getServiceRegistry().registerService(new DefaultUtService());
        }
    }
}
