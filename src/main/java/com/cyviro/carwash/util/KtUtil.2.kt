package com.cyviro.carwash.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.CoroutineStart
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

/**
 * Result is truncated, not rounded: 3dp at density 1.5 gives 4.5, returned as 4.
 */
fun Context.getPx(dp:Float):Int{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,this.resources.displayMetrics).toInt()
}

fun Context.goAct(cls:Class<*>){
    this.startActivity(Intent(this, cls))
}
//打电话
fun Context.call(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    val data = Uri.parse("tel:$phone")
    intent.data = data
    startActivity(intent)
}

fun RecyclerView.notifyAll() = this.adapter?.notifyDataSetChanged()

fun <T> ktTask(block: suspend CoroutineScope.() -> T, uiBlock: suspend T.() -> Unit): Deferred<T> {
    // LAZY start: block runs on the pool only once await() is called in the UI coroutine below.
    val aw = async(KtUtil.threadPool, CoroutineStart.LAZY, block = block)
    launch(UI) {
        uiBlock(aw.await())
    }
    return aw

}

/**
 * 从开始执行job到回调uiJob的时间不少于time毫秒
 */
fun <T> ktAnsy(job: () -> T, uiJob: (T) -> Unit, time: Long = 800) {
    launch(KtUtil.threadPool) {
        val startT = System.currentTimeMillis()
        val k = job()
        val endT = System.currentTimeMillis()
        // With time 800, a 300 ms job waits 500 ms more; a 1000 ms job gives -200, so no wait.
        val hasT = time - (endT - startT)
        if (hasT > 0) {
            delay(hasT)
        }
        launch(UI) {
            uiJob(k)
        }
    }
}

/**
 * 执行job会子线程持续执行,执行uiJob会更新UI
 * 如果uiJob返回true则循环结束,返回false循环继续
 * 外部调用cancel可以提前结束循环
 */
fun <T> ktWhile(interval: Long = 1000, job: () -> T, uiJob: (Int, T) -> Boolean): Job {
    var s = false
    // Count passed to uiJob, starting at 1 and rising by one per UI call.
    var time = 1
    return launch(KtUtil.threadPool) {
        while (true) {
            val k = job()
            launch(UI) {
                s = uiJob(time, k)
                time += 1
            }
            if (s) {
                return@launch
            }
            // Cancelling the returned Job takes effect here, since job() itself is not suspended.
            delay(interval)
        }
    }
}
