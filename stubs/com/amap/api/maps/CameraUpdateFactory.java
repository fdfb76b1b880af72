package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK, which no registry here serves: makes camera changes. A zoom level
 * z shows the world 256 * 2^z pixels wide (Web Mercator).
 */

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    /** Centres the box and zooms so that it fits the map less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                int freeWidth = width - 2 * padding;
                int freeHeight = height - 2 * padding;
                if (freeWidth <= 0 || freeHeight <= 0) {
                    return new CameraPosition(centre, current.zoom);
                }
                double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
                double zoom = MAX_ZOOM;
                if (spanX > 0) {
                    zoom = Math.min(zoom, log2(freeWidth / (256 * spanX)));
                }
                if (spanY > 0) {
                    zoom = Math.min(zoom, log2(freeHeight / (256 * spanY)));
                }
                return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, zoom));
            }
        };
    }

    /** The Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
