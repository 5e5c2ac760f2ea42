/*
 * Lets centred dialogs show a native feed ad in one of their frame layouts. They can call showAd
 * directly or use the FrameLayout extension, which forwards to it.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.common.bean.qcjb.BottomADParam

/** A centred dialog with a feed ad at its bottom. */
abstract class BaseCenterPopup(context: Context) : BaseCenterPopupView(context) {

    /** Shows the feed ad [param] asks for in [container]. */
    fun showAd(container: FrameLayout, param: BottomADParam) {
        // as? yields null instead of throwing when the dialog's context is not an Activity.
        ADHelper.showNativeFeedAd(context as? Activity, container, param)
    }

    /** The same as [showAd], with this container as receiver. */
    fun FrameLayout.showBottomAd(param: BottomADParam) = showAd(this, param)
}
