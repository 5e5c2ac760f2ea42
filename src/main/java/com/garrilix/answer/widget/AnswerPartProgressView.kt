/*
 * A SeekBar that ignores touches and draws its progress, such as 35S, left of the thumb, painting
 * the label twice with one reused paint: first a widened dark pass, then a white pass on top,
 * which gives outlined text.
 */
package com.garrilix.answer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.garrilix.common.utils.ScreenUtils

/**
 * 在滑块左侧绘制当前进度秒数的SeekBar，不响应用户触摸。
 */
class AnswerPartProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    // 进度文字的描边色和填充色
    private val strokeColor: Int = Color.parseColor("#843219")
    private val fillColor: Int = Color.WHITE

    // 绘制进度条文字的画笔
    private var paint: Paint = TextPaint() // 使用TextPaint而不是Paint
    private var textBounds = Rect()

    // 进度条文字的边缘宽度
    private var strokeWidth: Float = ScreenUtils.dp2px(getContext(), 1f)

    init {
        // 初始化画笔
        paint.isAntiAlias = true
        paint.isDither = true
        // With FILL_AND_STROKE, a nonzero stroke width thickens the glyphs, and that is what turns
        // the dark pass into an outline.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isFakeBoldText = true
        paint.textSize = ScreenUtils.sp2px(getContext(), 14f)
    }

    private fun drawProgressLabel(canvas: Canvas) {
        val mProgressLabel = "${progress}S"
        paint.getTextBounds(mProgressLabel, 0, mProgressLabel.length, textBounds)
        val saveCount = canvas.save()

        var startX: Float
        // Bounds from getTextBounds are measured from the baseline, so centerY is negative; with a
        // height of 40 and a centerY of -5 the baseline is 25, which centres the text vertically.
        var startY: Int = (height / 2 - textBounds.centerY())

        // Ends the label to the left of the thumb; a thumb left of 100 and a text right of 30 give
        // 64, while a thumb left of 20 gives -16, which is clamped up to centerX, such as 15.
        startX = thumb.bounds.left.toFloat() - textBounds.right * 1.2f
        if (startX < textBounds.centerX()) {
            startX = textBounds.centerX().toFloat()
        }

        // 绘制深色文字
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        canvas.drawText(mProgressLabel, startX, startY.toFloat(), paint)

        // 绘制浅色文字
        paint.color = fillColor
        // Reset to 0 so the white pass stays thinner than the dark one and the outline shows
        // around it.
        paint.strokeWidth = 0f
        canvas.drawText(mProgressLabel, startX, startY.toFloat(), paint)

        canvas.restoreToCount(saveCount)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are never consumed, so progress changes only through code.
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressLabel(canvas)
    }
}
