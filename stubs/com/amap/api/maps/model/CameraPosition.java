package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: where the map looks, and how
 * close.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
