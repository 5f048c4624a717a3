/*
 * Only title and snippet can be set here, so type, phone and extension stay null and photos empty.
 */
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map search SDK's point of interest.
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private String typeDes;
    private String tel;
    private int distance = -1;
    private List<Photo> photos = new ArrayList<Photo>();
    private PoiItemExtension poiExtension;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTel() {
        return tel;
    }

    public int getDistance() {
        return distance;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public PoiItemExtension getPoiExtension() {
        return poiExtension;
    }
}
