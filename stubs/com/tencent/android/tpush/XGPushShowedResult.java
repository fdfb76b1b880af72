package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: a notification that was
 * shown, as {@link XGPushBaseReceiver} hands it on.
 */
public class XGPushShowedResult {
    private final String title;

    XGPushShowedResult(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
