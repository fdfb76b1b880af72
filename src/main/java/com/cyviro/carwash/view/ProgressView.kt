/*
 * Draws a thin horizontal bar whose colors mark one of three steps, chosen by type. Type 0 is all
 * gray; type 1 is dark on the left half and gray on the right; any other value is all dark.
 * Setting type triggers a redraw. onMeasure fixes the height to context.getPx(5f), the same value
 * used as the stroke width.
 */
package com.cyviro.carwash.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.cyviro.carwash.R
import com.cyviro.carwash.util.getPx

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val mPaint: Paint = Paint()

    init {
        with(mPaint) {
            // This color is only a default; onDraw sets the color again for every segment it
            // draws.
            color = resources.getColor(R.color.btn_black)
            style = Paint.Style.STROKE
            strokeWidth = context.getPx(5f).toFloat()
        }
    }

    var type = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Values other than 0 and 1, including negative ones, fall into the all-dark branch.
        when (type) {
            0 -> {
                mPaint.color = resources.getColor(R.color.gray)
                // The line runs along y = 0 and the stroke is centered on it, so only its lower
                // half lies inside the view.
                canvas.drawLine(0f, 0f, measuredWidth.toFloat(), 0f, mPaint)
            }
            1 -> {
                mPaint.color = resources.getColor(R.color.btn_black)
                canvas.drawLine(0f, 0f, measuredWidth / 2f, 0f, mPaint)
                mPaint.color = resources.getColor(R.color.gray)
                canvas.drawLine(measuredWidth / 2f, 0f, measuredWidth.toFloat(), 0f, mPaint)
            }
            else -> {
                mPaint.color = resources.getColor(R.color.btn_black)
                canvas.drawLine(0f, 0f, measuredWidth.toFloat(), 0f, mPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is taken from the spec size whatever its mode, so wrap_content still fills the
        // space the parent offers.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, context.getPx(5f))
    }
}
