package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: a pass-through message
 * as {@link XGPushBaseReceiver} hands it on.
 */
public class XGPushTextMessage {
    private final String customContent;

    XGPushTextMessage(String customContent) {
        this.customContent = customContent;
    }

    /** The custom key-value JSON sent with the message, or null. */
    public String getCustomContent() {
        return customContent;
    }
}
