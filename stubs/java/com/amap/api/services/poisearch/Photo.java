package com.amap.api.services.poisearch;

/**
 * Stand-in for the map search SDK's photo of a point of interest.
 */
public class Photo {
    private final String url;

    public Photo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
