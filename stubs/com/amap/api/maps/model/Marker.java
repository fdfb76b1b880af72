package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: a marker on the map, made by
 * {@code AMap.addMarker}; it stays in the map's list until {@link #remove()}.
 */

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> markersOfMap;

    public Marker(MarkerOptions options, List<Marker> markersOfMap) {
        this.options = options;
        this.markersOfMap = markersOfMap;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** No info window is drawn here, so there is none to hide. */
    public void hideInfoWindow() {
    }

    public void remove() {
        markersOfMap.remove(this);
    }
}
