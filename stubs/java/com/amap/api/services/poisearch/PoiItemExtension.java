package com.amap.api.services.poisearch;

/**
 * Stand-in for the map search SDK's extra data of a point of interest: its rating.
 */
public class PoiItemExtension {
    private final String rating;

    public PoiItemExtension(String rating) {
        this.rating = rating;
    }

    public String getmRating() {
        return rating;
    }
}
