/*
 * Forwards debug and error messages to Android's log, using the default tag when none is passed,
 * only while debug is true.
 */
package com.cyviro.carwash.util

import android.util.Log

object LogUtil {
    const val TAG = "CarWash"
    val debug: Boolean = false
}
//封装

fun d(tag: String, text:Any) {
    if (LogUtil.debug) {
        Log.d(tag, text.toString())
    }
}

fun d(text:Any) {
    d(LogUtil.TAG, text)
}

//封装

fun e(tag: String, text:Any) {
    if (LogUtil.debug) {
        Log.e(tag, text.toString())
    }
}

fun e(text:Any?) {
    e(LogUtil.TAG, text.toString())
}
