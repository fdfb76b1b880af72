/*
 * Shared helpers: one reused Toast, a coroutine thread pool, Context shortcuts for dp-to-px,
 * starting an activity and opening the dialer, and @JvmName top-level wrappers that let Java call
 * the extensions with the receiver as first argument. ktTask, ktAnsy and ktWhile run work on the
 * pool and deliver results through the main dispatcher in GlobalScope, so they are tied to no
 * screen; ktTask and ktWhile return handles the caller can cancel, ktAnsy returns none.
 */
package com.cyviro.carwash.util

import android.support.annotation.StringRes
import android.widget.Toast

import com.cyviro.carwash.ActivityManager
import com.cyviro.carwash.MyApplication

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.util.TypedValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

object KtUtil {
    /**
     * A single instance is reused, so a new message replaces the text of the current toast instead
     * of queuing another.
     */
    var toast: Toast? = null
    @PublishedApi
    internal var threadPool: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "ThreadPool")


    fun toast(text: String?) {
        toast.let {
            if (it == null) {
                toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT)
            } else {
                it.setText(text)
            }
            // When hasAct() is false the text is stored but nothing is shown.
            if (ActivityManager.hasAct()) toast?.show()
        }
    }

    fun toast(@StringRes id: Int) {
        toast(MyApplication.instance.getString(id))
    }

    fun toastLong(text: String) {
        toast.let {
            if (it == null) {
                // LENGTH_LONG applies only when the shared toast is created here; if it already
                // exists, it keeps the duration it was made with.
                toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_LONG)
            } else {
                it.setText(text)
            }
            if (ActivityManager.hasAct()) toast?.show()
        }
    }


}

fun Context.getPx(dp:Float):Int{
    // applyDimension returns a float and toInt truncates: 1dp at density 2.625 gives 2px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,this.resources.displayMetrics).toInt()
}

fun Context.goAct(cls:Class<*>){
    this.startActivity(Intent(this, cls))
}
//打电话
fun Context.call(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    // The number is put into the tel: URI as given; ACTION_DIAL opens the dialer filled in and
    // places no call.
    val data = Uri.parse("tel:$phone")
    intent.data = data
    startActivity(intent)
}

/**
 * Evaluates to null when no adapter is set.
 */
fun RecyclerView.notifyAll() = this.adapter?.notifyDataSetChanged()

@JvmName("goActOf") fun goAct(ctx: Context, cls: Class<*>) = ctx.goAct(cls)
@JvmName("callOf") fun call(ctx: Context, phone: String) = ctx.call(phone)
@JvmName("getPxOf") fun getPx(ctx: Context, dp: Float) = ctx.getPx(dp)
@JvmName("notifyAllOf") fun notifyAll(rv: RecyclerView) = rv.notifyAll()

fun <T> ktTask(block: suspend CoroutineScope.() -> T, onSuccess: suspend (T) -> Unit): Deferred<T> {
    // LAZY keeps block from starting until the await below. Cancelling the returned Deferred makes
    // that await throw, so onSuccess is skipped.
    val deferred = GlobalScope.async(KtUtil.threadPool, CoroutineStart.LAZY, block = block)
    GlobalScope.launch(Dispatchers.Main) {
        onSuccess(deferred.await())
    }
    return deferred

}

/**
 * 从开始执行job到回调uiJob的时间不少于time毫秒
 */
fun <T> ktAnsy(job: () -> T, uiJob: (T) -> Unit, time: Long = 800) {
    GlobalScope.launch(KtUtil.threadPool) {
        // Example: time 800 and a job of 300 ms delay the callback 500 ms more; a 1000 ms job
        // gives -200 and no delay.
        val startT = System.currentTimeMillis()
        val result = job()
        val endT = System.currentTimeMillis()
        val hasT = time - (endT - startT)
        if (hasT > 0) {
            delay(hasT)
        }
        launch(Dispatchers.Main) {
            uiJob(result)
        }
    }
}

/**
 * 执行job会子线程持续执行,执行uiJob会更新UI
 * 如果uiJob返回true则循环结束,返回false循环继续
 * 外部调用cancel可以提前结束循环
 */
fun <T> ktWhile(delayTime: Long = 1000, job: () -> T, uiJob: (Int, T) -> Boolean): Job {
    // finished and count are written by the main-thread callback; the loop reads finished right
    // after scheduling that callback, without waiting for it to run.
    var finished = false
    var count = 1
    return GlobalScope.launch(KtUtil.threadPool) {
        while (true) {
            val result = job()
            launch(Dispatchers.Main) {
                finished = uiJob(count, result)
                count += 1
            }
            if (finished) {
                return@launch
            }
            // The pause between rounds; cancelling the returned Job ends the loop here.
            delay(delayTime)
        }
    }
}
