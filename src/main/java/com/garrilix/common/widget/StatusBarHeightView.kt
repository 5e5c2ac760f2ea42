/*
 * Works as a spacer view whose height is always the status bar height, whatever height its parent
 * offers.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.StatusBarUtils

/**
 * An empty view as tall as the status bar.
 */
class StatusBarHeightView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Width follows the usual measure spec; heightMeasureSpec is ignored entirely.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), StatusBarUtils.getStatusBarHeight(context))
}
