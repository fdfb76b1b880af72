package com.cyviro.carwash.util

import android.support.annotation.StringRes
import android.widget.Toast

import com.cyviro.carwash.ActivityManager
import com.cyviro.carwash.MyApplication

import kotlinx.coroutines.experimental.ThreadPoolDispatcher
import kotlinx.coroutines.experimental.newFixedThreadPoolContext

object KtUtil {
    /**
     * One Toast is reused, so quick calls replace its text instead of queueing new toasts.
     */
    var toast: Toast? = null
    @PublishedApi
    internal var ThreadPool: ThreadPoolDispatcher = newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "ThreadPool")


    fun toast(text: String?) {
        toast.let {
            if (it == null) {
                toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT)
            } else {
                it.setText(text)
            }
            // Nothing is shown unless ActivityManager.hasAct() is true.
            if (ActivityManager.hasAct()) toast?.show()
        }
    }

    fun toast(@StringRes id: Int) {
        toast(MyApplication.instance.getString(id))
    }

    /**
     * An existing toast keeps its duration, so the long length applies only when this call creates
     * it.
     */
    fun toastLong(text: String) {
        toast.let {
            if (it == null) {
                toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_LONG)
            } else {
                it.setText(text)
            }
            if (ActivityManager.hasAct()) toast?.show()
        }
    }


}
