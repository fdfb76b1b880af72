/*
 * TextView helpers read trimmed text with a fixed set of special characters removed. ImageView
 * helpers load a URL, URI or resource through Glide as a bitmap, optionally showing one image as
 * both placeholder and error image. The JvmName wrappers let Java call these as textOf, setImgOf
 * and setRoundImgOf.
 */
@file:JvmName("ViewUtilKt")

package com.cyviro.carwash.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.annotation.DrawableRes
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import java.util.regex.Pattern

import android.content.Context

/**
 * 获取到过滤过特殊字符的字符串
 */
fun TextView.text(): String {
    // Trims first and then filters, so " a,b " becomes "a,b" and then "ab". Inner newlines and
    // tabs are removed by the filter.
    val sp = text.toString().trim()
    return stringFilter(sp)
}

/**
 * Checks the filtered text, so a view that holds only ",," or "//" counts as empty.
 */
fun TextView.isEmpty() = TextUtils.isEmpty(this.text())

fun TextView.isNotEmpty() = !(this.isEmpty())

@JvmName("textOf") fun text(view: TextView) = view.text()

private fun stringFilter(str: String): String {
    // Removes / : * ? < > |, ASCII and full-width commas, double quotes, newlines and tabs.
    val regEx = "[/:*?<>|,，\"\n\t]"   //要过滤掉的字符
    val p = Pattern.compile(regEx)
    val m = p.matcher(str)
    return m.replaceAll("")   //将符合条件的字符串替换成空
}


fun ImageView.setImg(url: String?) = Glide.with(context).load(url).asBitmap().into(this)
/**
 * The same resource id is used as the placeholder and as the error image.
 */
fun ImageView.setImg(url: String?, defaultId: Int) = Glide.with(context).load(url).asBitmap().placeholder(defaultId).error(defaultId).into(this)
/**
 * Uses the given context for Glide instead of the view's own context.
 */
fun ImageView.setImg(context: Context,url: String?, defaultId: Int) = Glide.with(context).load(url).asBitmap().placeholder(defaultId).error(defaultId).into(this)
fun ImageView.setImg(url: String?, drawable: Drawable?) = Glide.with(context).load(url).asBitmap().placeholder(drawable).error(drawable).into(this)
fun ImageView.setImg(@DrawableRes id: Int, defaultId: Int) = Glide.with(context).load(id).asBitmap().placeholder(defaultId).error(defaultId).into(this)
fun ImageView.setImg(uri: Uri?, defaultId: Int) = Glide.with(context).load(uri).asBitmap().placeholder(defaultId).error(defaultId).into(this)
@JvmName("setImgOf") fun setImg(view: ImageView, url: String?, defaultId: Int) = view.setImg(url, defaultId)

@JvmName("setRoundImgOf") fun setRoundImg(view: ImageView, url: String?, defaultId: Int) = view.setRoundImg(url, defaultId)
@JvmName("setRoundImgOf") fun setRoundImg(view: ImageView, context: Context, url: String?, defaultId: Int) = view.setRoundImg(context, url, defaultId)
