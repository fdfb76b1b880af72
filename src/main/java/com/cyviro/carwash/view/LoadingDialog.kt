/*
 * Shows a modal loading dialog with a text label and an image spinning under a linear rotation
 * animation. The layout is inflated in the constructor, attached in onCreate, and animated only
 * between show and dismiss. Neither the back key nor touches outside the dialog close it.
 */
package com.cyviro.carwash.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.cyviro.carwash.R

class LoadingDialog(mContext: Context) : Dialog(mContext) {

    private val anim : Animation = AnimationUtils
        .loadAnimation(mContext, R.anim.rotate_anim)
        .also { it.interpolator = LinearInterpolator() }

    /**
     * Inflated at construction rather than in onCreate, so setLoadText works even before the first
     * show.
     */
    private val contentView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null)

    private lateinit var tvLoad: TextView
    private lateinit var ivLoad: ImageView

    init {
        with(contentView) {
            tvLoad = findViewById(R.id.tv_load)
            ivLoad = findViewById(R.id.iv_load)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
    }

    fun setLoadText(text: String) {
        tvLoad.text = text
    }

    override fun show() {
        super.show()
        // Started after super.show so the rotation begins once the dialog window is showing.
        // dismiss clears it so the looping animation does not keep running on a hidden view.
        ivLoad.startAnimation(anim)
    }
    override fun dismiss() {
        super.dismiss()
        ivLoad.clearAnimation()
    }

    /**
     * The empty body swallows the back key, so only a dismiss call closes the dialog.
     */
    override fun onBackPressed() {
    }
}
