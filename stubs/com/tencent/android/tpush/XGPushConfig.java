package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: the settings the app
 * makes before registering. There is no push server here, so they are only kept.
 */

import android.content.Context;

public class XGPushConfig {
    static boolean debug;
    static String miPushAppId;
    static String miPushAppKey;
    static boolean otherPush;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }
}
