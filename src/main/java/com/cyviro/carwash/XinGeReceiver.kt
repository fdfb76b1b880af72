/*
 * Handles callbacks from the push SDK. A shown notification bumps a shared counter and, for
 * certain titles, plays one of two bundled sounds. For a pass-through message, the custom JSON is
 * read for a "key" value that is only logged. A clicked notification of action type 0 opens
 * MessageActivity, but only while a MainActivity is registered in ActivityManager.
 */
package com.cyviro.carwash

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import com.cyviro.carwash.act.MessageActivity
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.e
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import org.json.JSONException
import org.json.JSONObject

class XinGeReceiver : XGPushBaseReceiver() {
    private var mMediaPlayer: MediaPlayer? = null
    // 通知展示
    override fun onNotifactionShowedResult(
            context: Context?, notifiShowedRlt: XGPushShowedResult?) {
        // Counted for every shown notification, whatever its title.
        SpUtil.count += 1
        if ("已匹配到订单" == notifiShowedRlt?.title || "指定飞龙使下即时下单" == notifiShowedRlt?.title) {
            // MediaPlayer.create returns null when it cannot prepare the resource, hence the safe
            // calls; each player releases itself on completion, and the field holds only the
            // latest one.
            mMediaPlayer = MediaPlayer.create(context, R.raw.media_current)
            mMediaPlayer?.setOnCompletionListener { it.release() }
            mMediaPlayer?.start()
        }
        if ("订单已取消" == notifiShowedRlt?.title) {
        }

        if ("指定飞龙使下预约下单" == (notifiShowedRlt?.title ?: "")) {
            mMediaPlayer = MediaPlayer.create(context, R.raw.media_reserve)
            mMediaPlayer?.setOnCompletionListener { it.release() }
            mMediaPlayer?.start()
        }
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {}

    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String?) {}

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {}

    // 消息透传
    @Throws(JSONException::class)
    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        var text = "收到消息:$message"
        // 获取自定义key-value
        val customContent = message?.customContent
        // Null or empty content is skipped; malformed JSON makes the constructor throw
        // JSONException, which this method declares rather than catches.
        if (customContent != null && customContent.length != 0) {
            val obj = JSONObject(customContent)
            if (!obj.isNull("key")) {
                val value = obj.getString("key")
                Log.d("TPush", "get custom value:$value")
            }
        }
    }

    // 通知点击回调
    override fun onNotifactionClickedResult(
            context: Context?, message: XGPushClickedResult?) {
        e("Notifaction", "--------onNotifactionClickedResult----result-------------msg--" + message + "   \ncontext--" + context)
        if (context == null || message == null) {
            return
        }
        if (message.actionType.toInt() == 0) {
            // Without braces this check governs only the next statement; starting from the
            // application context requires FLAG_ACTIVITY_NEW_TASK.
            if(ActivityManager.findAct("MainActivity"))
            MyApplication.instance.startActivity(Intent(MyApplication.instance, MessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (message.actionType.toInt() == 1) {
        }
    }

    override fun onRegisterResult(context: Context?, errorCode: Int, registerResult: XGPushRegisterResult?) {}
}
