/*
 * Formats the current wall-clock time as year.month.day hour:minute, with or without seconds,
 * zero-padding each field after the year. It also drives a TextView countdown through ktWhile.
 * Both time properties share one Calendar and reset it to the current time on every read.
 */
package com.cyviro.carwash.util

import android.widget.TextView

import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR

import kotlinx.coroutines.Job

object TimeUtil {
    private val c: Calendar = Calendar.getInstance()
    val myTime: String
        get() {
            c.timeInMillis = System.currentTimeMillis()
            // Calendar.MONTH 从0开始
            return "${c.get(YEAR)}.${(c.get(MONTH) + 1).format()}.${c.get(DATE).format()} ${c.get(HOUR_OF_DAY).format()}:${c.get(MINUTE).format()}:${c.get(SECOND).format()}"
        }

    val myTimeWithOutSecond: String
        get() {
            c.timeInMillis = System.currentTimeMillis()
            return "${c.get(YEAR)}.${(c.get(MONTH) + 1).format()}.${c.get(DATE).format()} ${c.get(HOUR_OF_DAY).format()}:${c.get(MINUTE).format()}"
        }


    /**
     * Saves the filtered text, disables the view, then shows end minus current as "N秒". Example:
     * current 15 and end 60 shows "45秒". At zero or below it restores the saved text, re-enables
     * the view and returns true.
     */
    fun countTime(view: TextView): Job {
        val text = view.text()
        view.isEnabled = false
        return ktWhile(delayTime = 999, job = { 60 }, uiJob = { current, end ->
            val remain = end - current
            view.text = "${remain}秒"
            if (remain <= 0) {
                view.text = text
                view.isEnabled = true
                true
            } else false
        })
    }
}
