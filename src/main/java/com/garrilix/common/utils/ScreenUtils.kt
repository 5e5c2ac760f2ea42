/*
 * Reads display sizes from a context's resources and converts dp and sp to pixels.
 */
package com.garrilix.common.utils

import android.content.Context
import android.util.TypedValue

object ScreenUtils {
    /**
     * A null context gives 0 instead of failing.
     */
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun getWidth(context: Context?): Int = getScreenWidth(context)

    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    /** A side drawer takes four fifths of the width. */
    fun getDrawerWidth(context: Context?): Int = getScreenWidth(context) * 4 / 5

    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Unlike dp, sp also scales with the user's font size setting.
     */
    fun sp2px(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}
