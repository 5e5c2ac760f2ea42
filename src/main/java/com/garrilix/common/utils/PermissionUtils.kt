/*
 * Shows one full-width text banner at the top of an activity's window and keeps hold of it until
 * it is dismissed.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Why a permission is asked: a banner at the top of the screen while the system asks.
 */
object PermissionUtils {
    private var rationale: PopupWindow? = null

    fun showRationale(activity: Activity, text: String) {
        // Dismissing first keeps a single banner: a second call replaces the first instead of
        // stacking on it.
        dismiss()
        val view = TextView(activity).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(0xE0333333.toInt())
            setPadding(40, 40, 40, 40)
        }
        rationale = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The banner is anchored to the decor view, so the activity's window must already be
            // attached when this is called.
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    fun dismiss() {
        rationale?.dismiss()
        // Clearing the field releases the banner's view, so a later dismiss does nothing.
        rationale = null
    }
}
