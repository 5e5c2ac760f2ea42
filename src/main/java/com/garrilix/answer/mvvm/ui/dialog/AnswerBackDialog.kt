/*
 * Shows a centered popup whose title, subtitle and buttons depend on the numeric state p of the
 * given AnswerBackBean.Outres, and reports the user's choice to the caller as a string through the
 * callback. onCreate fills the texts from tip_obj as HTML, wires the click listeners, then shows
 * or hides the image buttons for the state. In state 5 it reads an "mm:ss" span out of the title
 * and starts a CountDownTimer that rewrites that span every second. onDismiss cancels and clears
 * that timer.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.formatTime

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.EventTracker

/**
 * 答题返回
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: ((String) -> Unit)
) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    /**
     * The running timer, or null when none has been started; startCountDown checks it and
     * onDismiss resets it.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startCountDown(
        timeText: String,
        timeLong: Int,
        txt: String,
        desTv: TextView?
    ) {
        // Stops a second timer from being created while one already exists.
        if (null != countDownTimer) return
        // Counts down timeLong seconds with a one-second tick, e.g. timeLong 330 gives 330000 ms.
        countDownTimer = object : CountDownTimer(timeLong * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick rebuilds the title from the unchanged txt, so replace always finds the
                // original time span and puts the remaining whole seconds, formatted by
                // formatTime, in its place.
                desTv?.text =
                    Html.fromHtml(
                        txt.replace(
                            timeText,
                            (millisUntilFinished / 1000).formatTime()
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
            }

            override fun onFinish() {
                // When the time runs out, the span reads "00:00".
                desTv?.text =
                    Html.fromHtml(txt.replace(timeText, "00:00"), Html.FROM_HTML_MODE_COMPACT)
            }

        }
        countDownTimer?.start()
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            dismiss()
        }

        val tipObj = dataBean.tip_obj
        if (!tipObj.title_msg.isNullOrEmpty()) {
            val descTv = findViewById<TextView>(R.id.titleTv)
            // State 5 turns the time inside the title into a live countdown.
            if (dataBean.p == 5) {
                //状态为5时，显示倒计时处理
                try {
                    //截取冒号前后的"分:秒"文案，用来获取倒计时秒数
                    tipObj.title_msg?.let { td ->
                        val index = td.indexOf(":")
                        // Takes two characters before the first colon through two after, e.g.
                        // "还剩05:30分" gives "05:30". If there is no colon (indexOf gives -1), or
                        // the colon sits too close to either end, substring throws and the catch
                        // below is used.
                        val timeText = td.substring(index - 2, index + 3)
                        val timeTextList = timeText.split(":")
                        // For "05:30" this is 5 * 60 + 30 = 330 seconds. Any non-digit part makes
                        // toInt throw, which is also caught below.
                        val timeLong = if (timeTextList.size > 1) {
                            (timeTextList[0].toInt() * 60 + timeTextList[1].toInt())
                        } else {
                            timeTextList[0].toInt()
                        }
                        this.startCountDown(timeText, timeLong, td, descTv)
                    }
                } catch (e: Exception) {
                    // If parsing fails, the title is shown as static HTML with no countdown.
                    descTv?.text = Html.fromHtml(
                        tipObj.title_msg,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }

            } else {
                descTv?.text = Html.fromHtml(
                    tipObj.title_msg,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }

        val des1Tv = findViewById<TextView>(R.id.desTv)
        // The subtitle view is hidden when tip_obj has no subtitle text.
        if (tipObj.title_msg_sub.isNullOrEmpty()) {
            des1Tv.gone()
        } else {
            des1Tv.visible()
            des1Tv.text =
                Html.fromHtml(
                    tipObj.title_msg_sub,
                    Html.FROM_HTML_MODE_COMPACT
                )
        }

        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)
        // Both cancel controls report "finish" before closing. Only one of them is visible,
        // depending on the state.
        cancelBtnTv.setOnClickListener {
            callback.invoke("finish")
            dismiss()
        }
        cancelBtnIv.setOnClickListener {
            callback.invoke("finish")
            dismiss()
        }

        submitBtnIv.setOnClickListener {
            // States 2, 3 and 4 each send their own code. Any other state sends nothing, but the
            // click is still tracked and the dialog still closes.
            when (dataBean.p) {
                2 -> {
                    callback.invoke("qcj")
                }

                3 -> {
                    callback.invoke("ksp")
                }

                4 -> {
                    callback.invoke("qqd")
                }

                else -> {
                }
            }

            EventTracker.getInstance().onEvent(App.instance, "cganswer_continue_click")
            dismiss()
        }

        openNotifyIv.setOnClickListener {
            // The notify button reports "txw" only in state 5, which is the only state where it is
            // shown. Otherwise it just closes the dialog.
            if (dataBean.p == 5) {
                callback.invoke("txw")
            }
            dismiss()

        }

        // States 0 and 1, and any unknown state, get the default continue image. States 2 to 4
        // swap in their own image. State 5 hides both image buttons and shows the notify button
        // and the text cancel instead.
        when (dataBean.p) {
            1, 0 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }

            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }

            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }

            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }

            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                openNotifyIv.visible()
                cancelBtnTv.visible()
            }

            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
        }
    }


    /**
     * Cancels the timer before the base dismissal so that no more ticks write to the title view.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

}
