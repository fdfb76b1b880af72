package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves. There is no push server:
 * registering answers on the main looper with a device token, a random UUID kept in memory until
 * {@link #unregisterPush}.
 */

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    private static String token;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        final String registered = token;
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "registered, token " + registered);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(registered, 0);
            }
        });
    }

    public static void unregisterPush(Context context) {
        token = null;
    }

    /**
     * The click that started this activity from a notification; no notification is shown here, so
     * there is none.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
