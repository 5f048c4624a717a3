package com.amap.api.maps2d.model;

/**
 * Stand-in for the 2D map SDK's marker placed on a map.
 */
public final class Marker {
    private LatLng position;
    private final String title;
    private final String snippet;

    /**
     * Drops the options' visibility, icon and anchor, which the SDK's marker keeps.
     */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
