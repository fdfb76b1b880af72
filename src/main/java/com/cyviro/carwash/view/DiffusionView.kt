/*
 * Draws three concentric stroked circles at the view's center and animates them as rings that
 * spread outward and fade. One ObjectAnimator drives paint1's alpha from 100 to 0 every 2100 ms.
 * Its update listener derives the alphas of paint2 and paint3 from the same animated value with
 * fixed offsets, then redraws. In onDraw, getR turns each paint's alpha into a radius, so a ring's
 * fading and its growth stay locked together. startAnim, pauseAnim and clear reset or stop the
 * shared alpha state; pauseAnim leaves three static rings drawn.
 */
package com.cyviro.carwash.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.cyviro.carwash.R

class DiffusionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * 画笔1
     */
    private val paint1: Paint = Paint()
    /**
     * 画笔2
     */
    private val paint2: Paint = Paint()
    /**
     * 画笔3
     */
    private val paint3: Paint = Paint()

    /**
     * 扩散起始半径
     */
    var startRadius = 0f

    /**
     * 颜色
     */
    var mColor = resources.getColor(R.color.btn_black)

    /**
     * 边线宽度
     */
    var mStrokeWidth = 6f

    /**
     * paint2画笔透明度
     */
    private var alpha1 = 48

    /**
     * paint2画笔透明度（基准值）
     */
    private var mAlpha1 = 33

    /**
     * paint3画笔透明度
     */
    private var alpha2 = 81

    /**
     * paint3画笔透明度（基准值）
     */
    private var mAlpha2 = 66

    /**
     * Runs after the property initializers above, so mColor, mStrokeWidth and the alpha fields
     * already hold their values. The paints keep copies, so assigning mColor or mStrokeWidth later
     * does not change what is drawn.
     */
    init {
        with(paint1) {
            color = mColor
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            alpha = 15
        }
        with(paint2) {
            color = mColor
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            alpha = alpha1
        }
        with(paint3) {
            color = mColor
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            alpha = alpha2
        }
    }

    /**
     * 扩散动画
     */
    private lateinit var mAnim: ObjectAnimator

    /**
     * 扩散外圈的过程动画
     * paint1透明度从100~0逐渐减小
     */
    init {
        // The "alpha" property is applied by calling Paint.setAlpha on paint1, so paint1's alpha
        // is the master value that the other two rings follow.
        mAnim = ObjectAnimator.ofInt(paint1, "alpha", 100, 0) // 透明度变化
        mAnim.duration = 2100
        mAnim.repeatCount = ValueAnimator.INFINITE // 重复次数无限次
        mAnim.repeatMode = ValueAnimator.RESTART // 重复模式重新开始
        mAnim.interpolator = LinearInterpolator() // 插值器线性
        // getAlp offsets ring 2 by 33 and ring 3 by 66 of the 100-step cycle. With v at 50, ring 2
        // gets 33 + 50 = 83. Once alpha1 is no longer above 100, v = 67 gives 0, the largest
        // radius, and v = 66 jumps back to 99, near startRadius.
        mAnim.addUpdateListener { valueAnimator ->
            alpha1 = getAlp(alpha1, mAlpha1, Integer.parseInt(valueAnimator.animatedValue.toString()))
            alpha2 = getAlp(alpha2, mAlpha2, Integer.parseInt(valueAnimator.animatedValue.toString()))
            paint2.alpha = alpha1
            paint3.alpha = alpha2
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, getR(paint1), paint1)
        canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, getR(paint2), paint2)
        canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, getR(paint3), paint3)
    }

    /**
     * 是否暂停
     */
    fun isPause(): Boolean {
        // A never-started or cancelled animator also counts as paused.
        return !mAnim.isRunning || mAnim.isPaused
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        // Values above 100 pin rings 2 and 3 at startRadius until the animated value falls below
        // 67 and 34. Their first expansions therefore start one third and two thirds of the way
        // into the cycle.
        paint1.alpha = 0
        alpha1 = 133
        alpha2 = 166
        paint2.alpha = alpha1
        paint3.alpha = alpha2
        mAnim.start()
    }

    /**
     * 暂停动画
     */
    fun pauseAnim() {
        mAnim.pause()
        // These match the init values, so the paused view shows three fixed rings at 85%, 52% and
        // 19% of the way from startRadius to the edge. invalidate is needed because no update
        // listener fires while paused.
        paint1.alpha = 15
        alpha1 = 48
        alpha2 = 81
        paint2.alpha = alpha1
        paint3.alpha = alpha2
        invalidate()
    }

    /**
     * 关闭动画
     */
    fun clear() {
        mAnim.pause()
        mAnim.cancel()
    }

    /**
     * 获得更大圈的中途透明度
     */
    private fun getAlp(alp: Int, base: Int, animValue: Int): Int {
        // If alp is above 100 (the start state), the result stays base + animValue. While
        // animValue is above 100 - base, that sum is above 100, so the ring stays held. Otherwise
        // the top part of the cycle wraps to base + animValue - 100, which falls toward 0.
        return if (animValue >= 100 - base) {
            if (alp > 100) {
                base + animValue
            } else {
                base + animValue - 100
            }
        } else {
            base + animValue
        }
    }

    /**
     * 根据透明度获得连续渐变的半径
     * @param paint 画笔
     */
    private fun getR(paint: Paint): Float {
        // Alpha above 100 only occurs for the held start state, so the ring stays at the start
        // radius.
        if (paint.alpha > 100) {
            return startRadius
        }
        // Linear from startRadius at alpha 100 to half the width at alpha 0. For example,
        // startRadius 20, width 200 and alpha 50 give 20 + 50 * 80 / 100 = 60.
        return startRadius + (100 - paint.alpha) * (measuredWidth / 2 - startRadius) / 100
    }
}
