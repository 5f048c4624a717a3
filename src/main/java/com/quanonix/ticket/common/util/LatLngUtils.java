package com.quanonix.ticket.common.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between the search SDK's points and the map SDK's coordinates.
 */
public final class LatLngUtils {
    private LatLngUtils() {
    }

    /**
     * The map coordinate of a search result point, for camera moves and marker positions.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
