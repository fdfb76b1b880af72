package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: the answer to
 * {@link XGPushManager#registerPush}.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
