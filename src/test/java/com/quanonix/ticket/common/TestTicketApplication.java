package com.quanonix.ticket.common;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.quanonix.ticket.common.base.AppConfig;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * The app's base application started the way the app starts it (instance and config first, then
 * the base start-up, then watlas), without the app's own screens and SDK set-up.
 */
public class TestTicketApplication extends TicketBaseApplication<Object> {
    @Override
    public void onCreate() {
        setInstance(this, new AppConfig());
        super.onCreate();
        WatlasContext.init(this, EnvMode.values()[0], false, "test", null);
    }

    @Override
    public void changeDebugConfig(AppConfig config) {
    }
}
