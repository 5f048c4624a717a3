/*
 * This stub has no equals or hashCode, unlike the SDK's LatLng, so equal coordinates still compare
 * unequal.
 */
package com.amap.api.maps2d.model;

/**
 * Stand-in for the 2D map SDK's coordinate.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
