package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: how the own position is shown.
 * Nothing is drawn here, so the values are only kept.
 */
public class MyLocationStyle {
    private int myLocationType;
    private BitmapDescriptor myLocationIcon;
    private long interval;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
