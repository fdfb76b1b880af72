package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: a change of the camera, made by
 * {@link CameraUpdateFactory}, worked out from the current position and the map's size in pixels.
 */

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
