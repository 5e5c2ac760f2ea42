/*
 * Shows a popup with the daily sign-in rewards in a list, a switch for the calendar sign-in
 * reminder, and a sign-in button. onCreate finds today's entry, gives every entry today's day
 * number, marks the last entry with itemType 1 and passes the list to the adapter. Today's entry
 * is kept in todayGold. It picks the button image and is handed to onSignIn when the button is
 * tapped. Both the sign-in and close paths call their callback and then dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.EventTracker
import unnamed.dp2px

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean,
    private val onSignIn: (todayDailyGold: SignInDataHomeBean.DailyGold?) -> Unit,
    private val onCancel: () -> Unit
) : BaseCenterPopupView(activity) {

    private val itemAdapter by lazy {
        SignInTaskNewAdapter()
    }
    /**
     * Stays null when daily_gold is empty or no entry has is_today set, and then tapping sign-in
     * does nothing.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }


    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch?>(R.id.reminder_sign_switch)?.apply {
            setShowText(false)
            // The switch starts from the stored reminder state, not from a default.
            isChecked = CalendarRemindUtils.isRemind(activity)
            // A change that matches the stored reminder state is ignored. Otherwise the new state
            // is written and the switch shows the stored state (unchanged until it may be written).
            setOnCheckedChangeListener { btn, isChecked ->
                if (isChecked == CalendarRemindUtils.isRemind(activity)) {
                } else {
                    if (isChecked) EventTracker.getInstance().track(App.instance, "homepg_signbegin_click")
                    CalendarRemindUtils().setRemind(39321, activity, isChecked)
                    // Setting isChecked here runs the listener again, but the new value now
                    // matches the stored state, so the empty branch ends the loop.
                    this.isChecked = CalendarRemindUtils.isRemind(activity)
                }
            }
        }
        findViewById<RecyclerView?>(R.id.signInRv)?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, dp2px(4), dp2px(10), false))
            adapter = itemAdapter
        }
        // With an empty list the adapter gets no data and todayGold stays null.
        if (signInData.daily_gold.isEmpty()) {
        } else {
            // today stays 0 if no entry is flagged, and if several are flagged the last one wins.
            var today = 0
            signInData.daily_gold.forEach {
                if (it.is_today) {
                    today = it.day
                    todayGold = it
                }
            }
            signInData.daily_gold.forEach {
                // Each entry gets the same day number, for example 3 when the third day is today,
                // so each item can place itself against it.
                it.setToday(today)
            }
            // The list is known to be non-empty here, so the last index is valid.
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.setData(signInData.daily_gold)
        }
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }
        findViewById<ImageView?>(R.id.signInBtn)?.apply {
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // A null todayGold or a null jlsp_num counts as 0 and picks the plain button. Only a
            // positive count picks the ad variant.
            if (todayGold?.jlsp_num?:0 > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener {
                onSignInClick(it)
            }
        }
    }

    private fun onSignInClick(view: View) {
        todayGold?.let {
            // todayGold only ever holds an entry with is_today set, so this check passes whenever
            // todayGold is set.
            if (it.is_today) {
                EventTracker.getInstance().track(activity, "homepage_sign_click")
                onSignIn.invoke(todayGold)
                dismiss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        // onCancel runs before the popup is dismissed.
        onCancel.invoke()
        dismiss()
    }

}
