package com.cyviro.carwash.upgrade

import android.app.IntentService
import android.content.Context
import android.content.Intent
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads the new version from the "url" that AboutActivity saved in the "data" preferences to
 * the "path" saved beside it. "android.intent.action.loading" is sent when the download starts and
 * "android.intent.action.loading_over" when it ends, whether or not it succeeded.
 */
class LoadingService : IntentService("LoadingService") {

    override fun onHandleIntent(intent: Intent?) {
        val prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        val url = prefs.getString("url", "")
        val path = prefs.getString("path", "")
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) {
            return
        }
        sendBroadcast(Intent("android.intent.action.loading"))
        try {
            URL(url).openStream().use { input ->
                File(path).outputStream().use { input.copyTo(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            sendBroadcast(Intent("android.intent.action.loading_over"))
        }
    }

    companion object {
        fun startUploadImg(context: Context) {
            context.startService(Intent(context, LoadingService::class.java))
        }
    }
}
