/*
 * Works on the window's flags and its system UI visibility bits. transparentStatusBar and
 * setLightStatusBar are the two real operations, and setup applies both in that order. The other
 * names and aliases forward to them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * The status bar: its height, a transparent bar with content drawn below it, and dark (light
 * bar) or light icons.
 */
object StatusBarUtils {

    fun getStatusBarHeight(context: Context?): Int {
        // A null context and a missing dimen resource both give a height of 0.
        val resources = context?.resources ?: return 0
        // The height is looked up by name among the android package's dimens.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun transparentStatusBar(activity: Activity?) {
        activity?.window?.apply {
            // statusBarColor takes effect only when the translucent flag is cleared and the window
            // draws the system bar backgrounds.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The layout flags draw content under the bar while keeping insets stable; or-ing
            // keeps the visibility bits already set.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
    }

    fun setLightStatusBar(activity: Activity?, dark: Boolean = true) {
        val decor = activity?.window?.decorView ?: return
        // dark sets the light-bar flag, which gives dark icons; false clears only that bit, by
        // and-ing with its inverse, and leaves the others.
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun setTransparent(activity: Activity?) = transparentStatusBar(activity)

    fun setTranslucent(activity: Activity?) = transparentStatusBar(activity)

    /**
     * Relies on the default dark = true.
     */
    fun setDarkFont(activity: Activity?) = setLightStatusBar(activity)

    /** A transparent bar with dark icons. */
    fun setup(activity: Activity) {
        transparentStatusBar(activity)
        setLightStatusBar(activity)
    }
}

typealias StatusBarUtil = StatusBarUtils

typealias StatusBarHelper = StatusBarUtils
