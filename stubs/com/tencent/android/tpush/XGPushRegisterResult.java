package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: the type of a
 * registration result in {@link XGPushBaseReceiver#onRegisterResult}. The app reads nothing from
 * it, and registration answers through {@link XGIOperateCallback} here.
 */
public class XGPushRegisterResult {
}
