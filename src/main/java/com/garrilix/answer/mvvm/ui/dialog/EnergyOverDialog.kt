/*
 * Writes the lives count and the button label, then wires the take and close buttons. The take
 * button either plays a reward video first or calls onTake directly, depending on isNeedLiveVideo.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.playRewardVideo
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 体力用尽: offers the day's free lives ([videoNum] takes left), by a video when [isNeedLiveVideo]
 * is 1. The button calls [onTake], after the video only once its reward arrived; whoever takes the
 * lives dismisses the dialog.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    context: Context,
    private val isNeedLiveVideo: Int?,
    private val videoNum: Int?,
    private val onTake: () -> Unit
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over_wallet

    override fun onCreate() {
        super.onCreate()
        // A null videoNum shows as 0.
        findViewById<TextView>(R.id.tv_energy_desc).text = "今日还可领取${videoNum ?: 0}次体力"
        findViewById<TextView>(R.id.tv_energy_take).apply {
            text = if (isNeedLiveVideo == 1) "看视频领体力" else "免费领体力"
            setOnClickListener {
                if (isNeedLiveVideo == 1) {
                    // context must be an Activity here, or the cast throws. The first callback's
                    // arguments are ignored, and onTake runs only when the last callback reports
                    // true; when it reports false, nothing happens.
                    playRewardVideo(context as Activity, { _, _ -> }) { rewarded -> if (rewarded) onTake() }
                } else {
                    onTake()
                }
            }
        }
        // Closing only dismisses the dialog; onTake is not called.
        findViewById<View>(R.id.tv_energy_close).setOnClickListener { dismiss() }
    }
}
