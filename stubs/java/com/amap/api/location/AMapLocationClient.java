package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the map SDK's location client. There is no positioning here: the location is the
 * one that the setting (system property) "amap.location" holds, written
 * "latitude,longitude,city,cityCode,adCode". startLocation hands it to the listener on the main
 * thread, and again every INTERVAL_MS until stopLocation, as the SDK's continuous mode does;
 * without a readable setting the listener gets a fix with ERROR_CODE_FAILURE_LOCATION and empty
 * fields.
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    /** The SDK's default interval between fixes in continuous mode. */
    static final long INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                handler.postDelayed(this, INTERVAL_MS);
                listener.onLocationChanged(readSetting());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation readSetting() {
        AMapLocation location = new AMapLocation("setting");
        String value = System.getProperty(LOCATION_PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        try {
            if (parts.length != 5) {
                throw new IllegalArgumentException(LOCATION_PROPERTY);
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts[2].trim());
            location.setCityCode(parts[3].trim());
            location.setAdCode(parts[4].trim());
        } catch (IllegalArgumentException e) {
            location = new AMapLocation("setting");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        return location;
    }
}
