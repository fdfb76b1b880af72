/*
 * Matisse image engine reusing its Glide parent's loading while overriding requested sizes with
 * 200.
 */
package com.cyviro.carwash.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * 自定义图片加载器
 */
class MyGlideEngine : GlideEngine() {
    /**
     * resizeX and resizeY are ignored; loads at 200 by 200.
     */
    override fun loadImage(context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?) {
        super.loadImage(context, 200, 200, imageView, uri)
    }

    /**
     * Caller's resize is ignored; the placeholder passes through.
     */
    override fun loadThumbnail(context: Context?, resize: Int, placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
        super.loadThumbnail(context, 200, placeholder, imageView, uri)
    }
}
