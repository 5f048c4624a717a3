package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the map search SDK's page of points of interest.
 */
public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** The stand-in answers everything it finds on one page. */
    public int getPageCount() {
        return pois.isEmpty() ? 0 : 1;
    }
}
