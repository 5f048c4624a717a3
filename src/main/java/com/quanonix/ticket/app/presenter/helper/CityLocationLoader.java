package com.quanonix.ticket.app.presenter.helper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * Locates the device once for the city choice and hands each fix to its listener until stopped.
 */
public class CityLocationLoader {
    private final AMapLocationListener listener;
    private AMapLocationClient client;

    public CityLocationLoader(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        client = new AMapLocationClient(TicketBaseApplication.getInstance());
        client.setLocationListener(listener);
        client.startLocation();
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /** Gives up the running location: no fix reaches the listener after this. */
    public void cancel() {
        stop();
    }
}
