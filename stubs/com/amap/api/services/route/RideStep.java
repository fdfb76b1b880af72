package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK, which no registry here serves: one stretch of a riding route.
 */

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep {
    private final List<LatLonPoint> polyline;

    RideStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The points the stretch passes, in order. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
