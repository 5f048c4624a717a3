/*
 * Both lookups ignore the query and the context. Whatever listener is set when the posted task
 * runs gets the answer, and nothing is sent if none is set by then.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the map search SDK's geocoder. There is no geocoding service here: each query is
 * answered on the main thread with code 1000 and no address.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    public static final int CODE_OK = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, new ArrayList<GeocodeAddress>()), CODE_OK);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(null)), CODE_OK);
                }
            }
        });
    }
}
