package com.lc.xinge;

public final class R {
    public static final class string {
        // aapt resource value: 0x7f110033
        public static final int app_name = 2131755059;
    }
}
