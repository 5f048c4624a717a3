package com.amap.api.services.geocoder;

/**
 * Stand-in for the map search SDK's address query: the address and the city to look in.
 */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
