package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: an action on a shown
 * notification, as {@link XGPushBaseReceiver} hands it on (0 is a click).
 */
public class XGPushClickedResult {
    private final long actionType;

    XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }
}
