package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: an icon for the map, kept as its
 * drawable resource id (nothing is drawn here).
 */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
