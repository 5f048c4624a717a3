package com.amap.api.services.poisearch;

/**
 * Stand-in for the map search SDK's extra data of a point of interest: its opening time and rating.
 */
public class PoiItemExtension {
    private final String opentime;
    private final String rating;

    public PoiItemExtension(String rating) {
        this(null, rating);
    }

    public PoiItemExtension(String opentime, String rating) {
        this.opentime = opentime;
        this.rating = rating;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getmRating() {
        return rating;
    }
}
