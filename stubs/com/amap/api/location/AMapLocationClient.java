package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK, which no registry here serves. The device is the Java system
 * property {@code carwash.location} ("lat,lng", default "30.2741,120.1551"): each
 * {@link #startLocation()} delivers a fix read from it to the listener on the main looper, then,
 * unless the option asks for one fix only, another one every interval of the main looper's clock. A
 * value that does not parse gives a fix with a non-zero error code.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT_LOCATION = "30.2741,120.1551";
    private static final int ERROR_CODE_BAD_SETTING = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static AMapLocation readLocation() {
        String[] parts = System.getProperty("carwash.location", DEFAULT_LOCATION).split(",");
        try {
            if (parts.length == 2) {
                return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0);
            }
        } catch (NumberFormatException e) {
            // falls through to the error fix
        }
        return new AMapLocation(0, 0, ERROR_CODE_BAD_SETTING);
    }
}
