/*
 * Shows toasts through the application context, so callers need no activity.
 */
package com.garrilix.common.utils

import android.content.Context
import android.widget.Toast
import com.garrilix.common.app.App

/**
 * Toasts from anywhere; an empty text shows nothing.
 */
object ToastUtils {
    /**
     * Only this overload can choose LENGTH_LONG. Every other entry point shows the short length.
     */
    fun show(text: CharSequence?, long: Boolean = false) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(App.instance, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * The context argument is ignored; the application context is used every time.
     */
    fun show(context: Context?, text: CharSequence?) = show(text)

    fun showToast(text: CharSequence?) = show(text)

    fun showShort(text: CharSequence?) = show(text)

    fun showMessage(text: CharSequence?) = show(text)
}
