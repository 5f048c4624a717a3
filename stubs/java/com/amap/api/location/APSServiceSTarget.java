package com.amap.api.location;

/**
 * Stand-in for the map SDK's location service target; the stand-in client needs no service.
 */
public class APSServiceSTarget {
}
