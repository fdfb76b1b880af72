package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: a line on the map, made by
 * {@code AMap.addPolyline}; it stays in the map's list until {@link #remove()}.
 */

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> polylinesOfMap;

    public Polyline(PolylineOptions options, List<Polyline> polylinesOfMap) {
        this.options = options;
        this.polylinesOfMap = polylinesOfMap;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        polylinesOfMap.remove(this);
    }
}
