/*
 * Bitmap helpers: scaling a bitmap with a matrix, guessing a MIME type from a file name, and
 * loading an image through Glide into an ImageView as a circle. The three setRoundImg overloads
 * share one request chain: the image is decoded as a bitmap, center-cropped and kept out of the
 * disk cache, and one drawable serves as both the placeholder and the error image. Each wraps the
 * loaded bitmap in a RoundedBitmapDrawable marked circular before setting it on the receiver. They
 * differ in where Glide's context comes from and in the url type, and only the Uri overload keeps
 * Glide's default animation and has no default error drawable.
 */
package com.cyviro.carwash.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView

import com.cyviro.carwash.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget

import java.net.URLConnection

const val IMAGE_PICKER = 1211

/**
 * Scales to exactly newWidth x newHeight without keeping the aspect ratio, then recycles the
 * receiver (unless it comes back itself, at its own size), so callers must use only the returned
 * bitmap.
 */
fun Bitmap.scaleBitmap(newWidth: Int, newHeight: Int): Bitmap {
    //得到图片的宽，高
    val H = this.height
    val W = this.width
    //计算缩放比例
    val matrix = Matrix()
    // Each axis gets its own factor, so the aspect ratio can change: 200x100 scaled to 100x100
    // gives sx 0.5 and sy 1.0. Converting to float first keeps factors below 1 from becoming 0.
    matrix.postScale(newWidth.toFloat() / W, newHeight.toFloat() / H)
    //取得想要缩放的matrix参数
    val newb = Bitmap.createBitmap(this, 0, 0, W, H, matrix, false)
    //得到新的图片
    if (newb !== this && !this.isRecycled) {
        this.recycle()
    }
    return newb
}

/**
 * getContentTypeFor looks the name up by its extension and returns null for names it doesn't know,
 * which falls back to the generic binary type.
 */
fun guessMimeType(path: String): String {
    val fileNameMap = URLConnection.getFileNameMap()
    val contentType = fileNameMap.getContentTypeFor(path)
    return contentType ?: "application/octet-stream"
}

/**
 * The passed context, not the view, decides which lifecycle Glide ties this request to.
 */
fun ImageView.setRoundImg(context: Context, url: String?, @DrawableRes errorImgId: Int = R.mipmap.ic_default_head_small) {
    Glide.with(context)
        .load(url)
        .asBitmap()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(errorImgId)
        .error(errorImgId)
        .dontAnimate()
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap) {
                // view is the receiver ImageView, so its resources set the drawable's density.
                val drawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                drawable.isCircular = true
                drawable.setBounds(0, 0, drawable.minimumHeight, drawable.minimumHeight)
                this@setRoundImg.setImageDrawable(drawable)
            }
        })
}

/**
 * Glide is bound to the receiver's own context here; otherwise this matches the overload above.
 */
fun ImageView.setRoundImg(url: String?, @DrawableRes errorImgId: Int = R.mipmap.ic_default_head_small) {
    Glide.with(context)
        .load(url)
        .asBitmap()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(errorImgId)
        .error(errorImgId)
        .dontAnimate()
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap) {
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.isCircular = true
                drawable.setBounds(0, 0, drawable.minimumHeight, drawable.minimumHeight)
                this@setRoundImg.setImageDrawable(drawable)
            }
        })
}

/**
 * The error drawable has no default here, and without dontAnimate Glide's default transition may
 * play.
 */
fun ImageView.setRoundImg(url: Uri?, @DrawableRes errorImgId: Int) {
    Glide.with(context)
        .load(url)
        .asBitmap()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(errorImgId)
        .error(errorImgId)
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap) {
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.isCircular = true
                drawable.setBounds(0, 0, drawable.minimumHeight, drawable.minimumHeight)
                this@setRoundImg.setImageDrawable(drawable)
            }
        })
}
