/*
 * Builds its own view in code, without a layout file. The content is a white, padded row in
 * LinearLayout's default horizontal orientation, with the optional spinner to the left of the
 * message text. Three dismiss names all run the same guarded dismiss.
 */
package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中: a spinner (with [showProgress]) and [message]; [cancelable] lets back close it.
 */
class LoadingDialog(
    context: Context,
    message: String,
    cancelable: Boolean,
    showProgress: Boolean
) : Dialog(context) {

    init {
        setCancelable(cancelable)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // These paddings are raw pixels, not dp, so they shrink on dense screens.
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.WHITE)
            if (showProgress) addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setTextColor(Color.BLACK)
                setPadding(32, 0, 0, 0)
            })
        })
    }

    /**
     * Checks isShowing first, so calling it on a dialog that was never shown or is already
     * dismissed does nothing.
     */
    fun dismissDialog() {
        if (isShowing) dismiss()
    }

    /**
     * Alias of dismissDialog with the same guard.
     */
    fun closeDialog() = dismissDialog()

    /**
     * Alias of dismissDialog with the same guard.
     */
    fun dismissLoading() = dismissDialog()
}
