/*
 * Draws an animated radar dial. Two rotating gradient arcs sit on the rim, with a ring of 120 tick
 * marks inside them. Inside the ticks are a translucent disc with a crosshair, a rotating gradient
 * wedge, and a centered icon. onSizeChanged derives every radius and width from the shorter side,
 * and onDraw moves the origin to the view center so each helper draws around (0,0). startAnimation
 * drives sweepAngle once per second and redraws on every frame. Animation stops on cancelAnimation
 * or when the view is detached.
 */
package com.garrilix.wifijsd.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.garrilix.wifijsd.R

class RateRadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * The shader is centered at the origin because onDraw translates the canvas to the view
     * center. The middle colors have a zero alpha byte, so the wedge fades out between its opaque
     * ends.
     */
    private val sweepGradient =
        SweepGradient(0f, 0f, intArrayOf(-0xdd2c6f, 0xffffff, 0xffffff, -0xdd2c6f), floatArrayOf(0f, 0.25f, 0.55f, 1f))


    /**
     * These defaults are overwritten in onSizeChanged before the first draw.
     */
    var vRadius = 0f
    private var innerRadius = 0f
    var arcBarWidth = 10f
    var dialWidth = 10f
    var arc2DialSpace = 10f
    private val arcPaint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        shader = SweepGradient(
            0f, 0f,
            intArrayOf(-0xdd2c6f, 0xffffff, 0xffffff, -0xdd2c6f),
            floatArrayOf(0f, 0.45f, 0.55f, 1f)
        )
    }
    private val dialPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = dp(1)
        color = Color.parseColor("#FF707070")
    }
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = dp(1)
        color = Color.parseColor("#22ffffff")
    }
    private var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_game)

    var vWidth = 0
    var vHeight = 0
    var vMinSideLength = 0
    var anim: ValueAnimator? = null

    private var sweepAngle = 0f

    // Converts dp to pixels using the screen density.
    private fun dp(value: Int): Float {
        return resources.displayMetrics.density * value
    }

    private fun drawArc(canvas: Canvas) {
        canvas.save()
        // The radius is inset by half the stroke so the arc stays inside vRadius. For example, a
        // 300px short side gives vRadius 150, arcBarWidth 5 and d 147.5.
        val d = vRadius - arcBarWidth / 2
        canvas.rotate(sweepAngle + -90f)
        val left = -d
        val top = left
        val right = d
        val bottom = d
        // Two 145° arcs drawn 180° apart leave two 35° gaps, and both turn with sweepAngle.
        canvas.drawArc(left, top, right, bottom, 0f, 145f, false, arcPaint)
        canvas.restore()
        canvas.save()
        canvas.rotate(sweepAngle + 90f)
        canvas.drawArc(left, top, right, bottom, 0f, 145f, false, arcPaint)
        canvas.restore()
    }

    private fun drawDial(canvas: Canvas) {
        // The ticks end one gap inside the arc. With vRadius 150 this gives 150 − 5 − 25 − 6 =
        // 114, so each tick runs from 114 to 120.
        val start = vRadius - arcBarWidth - arc2DialSpace - dialWidth
        // 120 ticks spaced 3° apart cover the full 360°.
        for (i in 0..119) {
            canvas.save()
            canvas.rotate(i * 3f)
            canvas.drawLine(start, 0f, start + dialWidth, 0f, dialPaint)
            canvas.restore()
        }
    }

    private fun drawIcon(canvas: Canvas) {
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        // The icon is 2/5 of the radius wide (60 for a radius of 150), and its height keeps the
        // bitmap's aspect ratio.
        val r = vRadius / 5 * 2
        val iw = r
        val ih = r * bitmapHeight / bitmapWidth
        val src = Rect(0, 0, bitmapWidth, bitmapHeight)
        val target = RectF(-iw / 2, -ih / 2, iw / 2, ih / 2)
        canvas.drawBitmap(bitmap, src, target, dialPaint)
    }

    private fun drawBackground(canvas: Canvas) {
        // The shader is cleared here because the end of this method sets sweepGradient on
        // circlePaint. Without this step, the disc and crosshair would be painted with the
        // gradient.
        circlePaint.shader = null
        circlePaint.color = Color.parseColor("#22ffffff")
        canvas.drawCircle(0f, 0f, innerRadius, circlePaint)
        circlePaint.color = Color.parseColor("#33ffffff")
        canvas.drawLine(-innerRadius, 0f, innerRadius, 0f, circlePaint)
        canvas.drawLine(0f, -innerRadius, 0f, innerRadius, circlePaint)
        circlePaint.shader = sweepGradient
        canvas.save()
        canvas.rotate(sweepAngle + -90f)
        // useCenter makes this a filled 90° pie wedge that rotates with sweepAngle.
        canvas.drawArc(-innerRadius, -innerRadius, innerRadius, innerRadius, 0f, 90f, true, circlePaint)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    protected override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Moving the origin to the view center is what lets every helper draw around (0,0). The
        // icon is drawn last, so it sits on top of the wedge.
        canvas?.translate(vWidth / 2f, vHeight / 2f)
        canvas?.let { drawArc(it) }
        canvas?.let { drawDial(it) }
        canvas?.let { drawBackground(it) }
        canvas?.let { drawIcon(it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        vWidth = w
        vHeight = h
        vMinSideLength = w.coerceAtMost(h)
        vRadius = vMinSideLength / 2f
        arcBarWidth = vRadius / 30
        dialWidth = vRadius / 25
        arc2DialSpace = vRadius / 6
        arcPaint.strokeWidth = arcBarWidth
        // The disc sits inside the ticks with a further margin; with vRadius 150 this is 114 −
        // 150/7 ≈ 92.6.
        innerRadius = vRadius - arcBarWidth - arc2DialSpace - dialWidth - vRadius / 7
    }

    fun setBitmapResource(res: Int) {
        // The resource is decoded on the calling thread each time, and invalidate redraws the view
        // with the new icon.
        bitmap = BitmapFactory.decodeResource(resources, res)
        invalidate()
    }

    fun cancelAnimation() {
        anim?.cancel()
        anim = null
    }

    fun startAnimation() {
        // Cancelling first means repeated calls never leave more than one animator running.
        cancelAnimation()
        anim = ValueAnimator.ofFloat(0f, 360f)
        anim?.apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Subtracting from 360 makes sweepAngle fall from 360 to 0, so the arcs and wedge
                // turn counter-clockwise once per second.
                sweepAngle = 360 - (it.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

}
