package com.cyviro.carwash.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    /**
     * 设置滚动显示的子项
     * Replaces the children with views; with more than one they are shown in turn at the flip
     * interval.
     */
    fun setViews(views: List<View>) {
        stopFlipping()
        removeAllViews()
        views.forEach { addView(it) }
        if (views.size > 1) {
            startFlipping()
        }
    }
}
