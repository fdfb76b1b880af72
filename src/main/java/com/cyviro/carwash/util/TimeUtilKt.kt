/*
 * Turns a count of seconds into "HH:mm:ss" text or text with unit suffixes; format() pads values
 * below 10 to two digits.
 */
@file:JvmName("TimeUtilKt")

package com.cyviro.carwash.util

fun Int.formatTime(): String {
    val hou = this/3600
    val min = this/60%60
    val sec = this%60
    return "${hou.format()}:${min.format()}:${sec.format()}"
}
/**
 * Zero parts are left out: 3661 gives "1时1分1秒", and 60 gives "1分".
 */
fun Int.formatTimeString(): String {
    val hou = this/3600
    val min = this/60%60
    val sec = this%60
    return "${hou.formatString("时")}${min.formatString("分")}${sec.formatString("秒")}"
}
fun Int.format() = if (this<10) "0$this" else "$this"
fun Int.formatString(unit: String) = if (this == 0) "" else "$this$unit"
