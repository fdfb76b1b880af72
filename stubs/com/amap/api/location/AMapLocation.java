package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK, which no registry here serves: a fix, with the error code
 * the app checks (0 for a good fix).
 */

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(double latitude, double longitude, int errorCode) {
        super("carwash.location");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
