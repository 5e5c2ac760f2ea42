/*
 * Centered popup with two buttons. Each one dismisses it and passes its type to the callback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/** The random withdraw offer: 立即提现 tells [callback] 1, the close button 0; both dismiss. */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val callback: (Int) -> Unit) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.randomTxBtn).setOnClickListener { closeWith(1) }
        findViewById<View>(R.id.randomTxCloseIv).setOnClickListener { closeWith(0) }
    }

    private fun closeWith(type: Int) {
        // Dismisses first, so the callback runs with the popup already closing.
        dismiss()
        callback(type)
    }
}
