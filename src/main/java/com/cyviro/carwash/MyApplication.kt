/*
 * Sets the static instance in onCreate, starts crash reporting and subscribes to the default
 * EventBus; posting the string "order" plays a sound and opens OrderManagerActivity.
 */
package com.cyviro.carwash

import android.app.Application
import android.content.Intent
import com.cyviro.carwash.act.OrderManagerActivity
import com.cyviro.carwash.util.SoundUtil
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyApplication : Application() {
    companion object {
        lateinit var instance: MyApplication
            private set
    }
    private var appCount = 0
    val intent = Intent()
    private var isRunInBackground: Boolean? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        EventBus.getDefault().register(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any) {
        // The parameter is Any, so every event posted on the bus arrives here on the main thread
        // and only the string "order" acts; the reused intent needs FLAG_ACTIVITY_NEW_TASK because
        // it starts from the application context.
        if (event == "order") {
            SoundUtil.play("cancel")
            intent.setClass(this, OrderManagerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

}
