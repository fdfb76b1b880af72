package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent push (XG) SDK, which no registry here serves: the receiver the app
 * extends. With no push server, a push arrives as a broadcast to the receiver:
 * <ul>
 * <li>action {@code com.tencent.android.tpush.action.PUSH_MESSAGE}, extra {@code custom_content}:
 * a pass-through message, {@link #onTextMessage};</li>
 * <li>action {@code com.tencent.android.tpush.action.FEEDBACK}, extra {@code feedback} =
 * {@code "showed"} with extra {@code title}: {@link #onNotifactionShowedResult}; or
 * {@code "clicked"} with long extra {@code action_type} (0 a click):
 * {@link #onNotifactionClickedResult}.</li>
 * </ul>
 */

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    private static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    private static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("custom_content")));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            String feedback = intent.getStringExtra("feedback");
            if ("showed".equals(feedback)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("title")));
            } else if ("clicked".equals(feedback)) {
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("action_type", 0)));
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
