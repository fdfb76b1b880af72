/*
 * Rounds floats to 1, 3 or, for any other count, 2 decimals with DecimalFormat, returned as a
 * string or parsed back to a Float; sub subtracts through BigDecimal, then rounds to two decimals.
 */
package com.cyviro.carwash.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.format(pointNum: Int = 2): String {
    val formatter = when (pointNum) {
        1 -> DecimalFormat("0.0")
        3 -> DecimalFormat("0.000")
        else -> DecimalFormat("0.00")
    }
    return formatter.format(this)
}

fun Float.formatFloat(pointNum: Int = 2): Float {
    val formatter = when (pointNum) {
        1 -> DecimalFormat("0.0")
        3 -> DecimalFormat("0.000")
        else -> DecimalFormat("0.00")
    }
    //解析要求小数点为'.'，与系统语言无关
    formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    // Example: 3.14159f with the default count formats as "3.14" and parses back to 3.14f.
    return formatter.format(this).toFloat()
}


infix fun Float.sub(f: Float) = (BigDecimal(this.toDouble()) - BigDecimal(f.toDouble())).toFloat().formatFloat()
