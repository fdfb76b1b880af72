package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: makes map icons.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
