package com.ralmevo.android.updater;

public final class R {
    public static final class string {
        // aapt resource value: 0x7f11010e
        public static final int system_download_component_disable = 2131755278;
        // aapt resource value: 0x7f11010f
        public static final int system_download_description = 2131755279;
    }
}
