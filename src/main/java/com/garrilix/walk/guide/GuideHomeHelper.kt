/*
 * Drives the popups shown over the walk home screen for a new or returning user: the new-user red
 * packet, the sign-in withdrawal, the limited activity signup and the random withdrawal dialog. A
 * helper is created with an Activity and reached through the SingletonHolder companion; each
 * public show method runs at most once per instance because of its own flag. showHomeDialogs
 * starts the flow, either scheduling the red packet after 400 ms or posting RefreshWalkEvent at
 * once. Outcomes go back through Int callbacks, EventBus events and MMKV keys that later calls
 * read, and release cancels the pending delayed display.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.App
import com.garrilix.common.bean.AppConfigBean.UserDataBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.CallBackType
import com.garrilix.common.event.GuideDismissEvent
import com.garrilix.common.event.GuideShownEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.UserAdRequest
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.GoldWithdrawRequest
import com.garrilix.walk.home.model.RedRewardRequest
import com.garrilix.walk.home.model.SignupRequest
import com.garrilix.walk.reward.fragment.RedRewardResultFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdSwitchConfig
import unnamed.DimensionUtils
import unnamed.EventTracker
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.ResultCallback
import unnamed.UserManager

class GuideHomeHelper private constructor(val activity: Activity) {

    private val tag = "GuideHomeHelper"

    /**
     * Bound to the main looper, so the delayed new-user dialog runs on the UI thread; release
     * clears every callback posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These flags are set before their dialog shows and are never reset, so a repeated call on the
     * same instance returns without doing anything.
     */
    private var limitedDialogShown = false
    private var randomTxShown = false
    private var newUserFlowStarted = false
    private var newUserAdsShown = false
    private var signInDialogShown = false

    companion object : SingletonHolder<GuideHomeHelper, Activity>(::GuideHomeHelper) {
        /**
         * Kept in the companion, so every helper instance shares it; it holds only the new-user
         * red packet view, which requestRedReward and the next showNewUserDialog dismiss.
         */
        private var currentPopup: BasePopupView? = null

        /**
         * True until KEY_WALK_HOME_SHOW_GUIDE has been stored as true, which happens when the
         * limited activity dialog is confirmed or its signup is tapped.
         */
        fun shouldShowGuide(): Boolean {
            return !MmkvStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        }

        private val gson by lazy { Gson() }
    }

    /**
     * A null gold returns before any request and never calls the callback. On success the result
     * is marked payType 2 with a calendar reminder and handed to the success dialog, which
     * receives the callback. A failure calls callback(1).
     */
    private fun requestWithdraw(gold: DailyGold?, callback: (Int) -> Unit) {
        if (gold == null) return
        GoldWithdrawRequest(object : ResultCallback<WithdrawResult> {
            override fun onSuccess(result: WithdrawResult?, code: Int) {
                result?.payType = 2
                result?.showCalendarRemind = true
                showTxSuccessDialog(result, callback)
            }

            override fun onFailure(errMsg: String?, code: Int) {
                callback(1)
            }
        }).request(
            UserManager.getInstance().token,
            gold.money.toString(),
            "",
            gold.type,
            "",
            "2"
        )
    }

    private fun requestRedReward() {
        RedRewardRequest(object : ResultCallback<RedRewardResultBean?> {
            override fun onSuccess(bean: RedRewardResultBean?, code: Int) {
                // The open popup is dismissed before the null check, so it closes even when no
                // result is returned; the home screen is then told to refresh, as on failure.
                if (currentPopup?.isShow == true) currentPopup?.dismiss()
                if (bean == null) {
                    EventBus.getDefault().post(RefreshWalkEvent(true))
                    return
                }
                // Storing this flag makes later showHomeDialogs calls skip the new-user red
                // packet, because its condition requires the flag to be false.
                MmkvStore.putBoolean("KEY_NEW_USER_RED", true)
                // If serialization throws, the result screen still opens but receives an empty
                // string.
                val resultStr = try {
                    gson.toJson(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val bundle = Bundle()
                bundle.putString("reward_take_red_result", resultStr)
                bundle.putInt("from_type_reward_result", 1)
                BaseReplaceFragmentActivity.start(RedRewardResultFragment(), activity, bundle)
            }

            override fun onFailure(errMsg: String, code: Int) {
                Logger.e(tag, "errMsg = $errMsg")
                EventBus.getDefault().post(RefreshWalkEvent(true))
            }
        }).request(UserManager.getInstance().token)
    }

    /**
     * Returns early for a dead activity or once ads were shown. The flag is set right after
     * UserAdRequest fires, so even a second scheduled call cannot send that request twice.
     */
    private fun showNewUserDialog(bean: UserDataBean) {
        if (!ActivityUtils.isAlive(activity)) return
        if (newUserAdsShown) return
        UserAdRequest().request(null)
        newUserAdsShown = true
        Logger.d("NewUserToAds ", "---显示新人红包弹窗---")
        // A still-visible popup is closed first, so only one red packet view is tracked in
        // currentPopup.
        if (currentPopup?.isShow == true) currentPopup?.dismiss()
        val builder = createPopupBuilder(activity)
        builder.maxWidth(ScreenUtils.getScreenWidth(activity))
        // Type 1 claims the packet, going straight to requestRedReward when bean.isNuser_ad_switch
        // is false, or only after a rewarded video succeeds. Any other type closes it:
        // AppUpdateEvent is posted when nuser_double_red_packet is 0, then a full-screen ad plays,
        // and RefreshWalkEvent follows whether that ad closes or fails.
        val onClick: (Int) -> Unit = { type ->
            if (type == 1) {
                if (!bean.isNuser_ad_switch) {
                    requestRedReward()
                } else {
                    Logger.d("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    RewardSingleNewPresenter.getInstance(activity).apply {
                        withForceShow(true)
                        showRewardVideo(
                            activity,
                            CallBackType.NEW_USER_RED_PACKET,
                            object : RewardSingleNewPresenter.RewardCallback {
                                override fun success() {
                                    requestRedReward()
                                }
                            }
                        )
                    }
                }
            } else {
                Logger.d("NewUserToAds ", "---关闭新人红包弹窗---")
                if (AdSwitchConfig.mAppConfigBean.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                ADHelper.showFullScreenAd(
                    activity,
                    24001,
                    onClose = {
                        EventBus.getDefault().post(RefreshWalkEvent(true))
                    },
                    onFail = {
                        EventBus.getDefault().post(RefreshWalkEvent(true))
                    }
                )
            }
        }
        val view = KNewUserRedPacketDialog(
            activity, bean, onClick
        )
        builder.asCustom(view)
        view.show()
        currentPopup = view
        // Clearing these in memory stops the loaded config from marking the user as new, so a
        // later check in the same process reads isNew as 0.
        AdSwitchConfig.mAppConfigBean.newConfig = false
        AdSwitchConfig.mAppConfigBean.userData?.isNew = 0
    }

    /**
     * Every dialog here uses this builder, so none can be closed by an outside touch or by Back;
     * each must close itself through its own buttons, and its view is destroyed on dismiss.
     */
    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        return XPopup.Builder(activity).apply {
            popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            dismissOnTouchOutside(false)
            dismissOnBackPressed(false)
            isDestroyOnDismiss(true)
            hasStatusBar(false)
            autoDismiss(false)
            dismissOnTouchOutside(false)
        }
    }

    private fun showTxSuccessDialog(result: WithdrawResult?, callback: (Int) -> Unit) {
        if (!ActivityUtils.isAlive(activity)) return
        if (result == null) return
        val builder = createPopupBuilder(activity)
        // The success dialog is inset 40 dp from the screen width, while the sign-in and red
        // packet dialogs span the full width.
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DimensionUtils.dp(40))
        val view = KNewTxSuccessDialog(activity, result, callback)
        builder.asCustom(view)
        view.show()
    }

    private fun delayedShowNewUser() {
        val bean: UserDataBean = AdSwitchConfig.mAppConfigBean.userData
        showNewUserDialog(bean)
    }

    /**
     * Returns early for a dead activity, a null bean or a second call. The callback receives 1
     * when bean.bind_ali is false or the withdrawal fails, and 0 when the dialog is dismissed;
     * after a successful withdrawal it is passed to the success dialog.
     */
    fun showSignInDialog(bean: SignInDataHomeBean?, callback: (Int) -> Unit) {
        if (!ActivityUtils.isAlive(activity)) return
        if (bean == null) return
        if (signInDialogShown) return
        signInDialogShown = true
        Logger.d("NewUserToAds ", "---显示首页签到弹窗---")
        val builder = createPopupBuilder(activity).apply {
            borderRadius(0)
            maxWidth(ScreenUtils.getScreenWidth(activity))
        }
        val onSignClick: (DailyGold?) -> Unit = { gold ->
            Logger.d("NewUserToAds ", "---点击首页签到弹窗 签到按钮---")
            if (!bean.bind_ali) {
                callback(1)
            } else {
                // A positive jlsp_num requires a rewarded video before the withdrawal; a null gold
                // counts as 0 and goes straight to requestWithdraw, which then returns without
                // calling back.
                if ((gold?.jlsp_num ?: 0) > 0) {
                    RewardSingleNewPresenter.getInstance(activity).apply {
                        withForceShow(true)
                        showRewardVideo(
                            activity,
                            CallBackType.NEWER_SIGN_IN,
                            object : RewardSingleNewPresenter.RewardCallback {
                                override fun success() {
                                    requestWithdraw(gold, callback)
                                }
                            }
                        )
                    }
                } else {
                    requestWithdraw(gold, callback)
                }
            }
        }
        val onDismiss: () -> Unit = {
            Logger.d("NewUserToAds ", "---关闭首页签到弹窗---")
            callback(0)
        }
        val view = KNewSignInTaskDialog(activity, bean, onSignClick, onDismiss)
        builder.asCustom(view)
        view.show()
    }

    /**
     * The launcher may be null, in which case a successful signup updates state but opens no
     * screen.
     */
    fun showLimitedActivityDialog(launcher: ActivityResultLauncher<Intent>?) {
        if (!ActivityUtils.isAlive(activity)) return
        if (limitedDialogShown) return
        limitedDialogShown = true
        val builder = createPopupBuilder(activity).apply {
            borderRadius(0)
            maxWidth(ScreenUtils.getScreenWidth(activity))
        }
        val listener = object : LimitedActivityDialog.Listener {
            override fun onConfirm() {
                // Both confirm and signup store this key, so after either one shouldShowGuide
                // returns false.
                MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // Depending on GuideMainUtils.isWalkMainGuideNeeded, the main guide is either
                // announced as shown or reported as dismissed.
                if (GuideMainUtils.isWalkMainGuideNeeded) {
                    EventBus.getDefault().post(GuideShownEvent(true))
                } else {
                    EventBus.getDefault().post(GuideDismissEvent(true))
                }
            }

            override fun onSignup() {
                MmkvStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                SignupRequest(object : ResultCallback<SignupActivityBean.Result?> {
                    override fun onSuccess(bean: SignupActivityBean.Result?, code: Int) {
                        // A null bean or bm_is_success of "0" gets the same failure toast as a
                        // network error.
                        if (bean == null || bean.bm_is_success == "0") {
                            ToastHelper.show("报名失败!")
                            return
                        }
                        // Marks the signup status as 2, opens AnswerQYActivity and enables the
                        // main guide.
                        AdSwitchConfig.mAppConfigBean?.userData?.bmCgStatus = 2
                        launcher?.launch(Intent(activity, AnswerQYActivity::class.java))
                        GuideMainUtils.mainGuideEnabled = true
                    }

                    override fun onFailure(errMsg: String?, code: Int) {
                        ToastHelper.show("报名失败!")
                    }
                }).request()
            }

            override fun onRulesClick() {
                val rulesUrl = AdSwitchConfig.mAppConfigBean?.ctivity_rules_link
                // A null or empty rules link shows a toast rather than opening the web page.
                if (!rulesUrl.isNullOrEmpty()) {
                    val intent = Intent(activity, WebActivity::class.java).apply {
                        putExtras(bundleOf("web_url" to rulesUrl, "web_titlebar_bg_is_alpha" to true))
                    }
                    activity.startActivity(intent)
                } else {
                    ToastHelper.show("暂无链接")
                }
            }
        }
        val view = LimitedActivityDialog(activity, listener)
        builder.asCustom(view)
        view.show()
    }

    /**
     * Only the first call on an instance does anything, and it registers GuideMainUtils for events
     * before deciding what to show.
     */
    fun showHomeDialogs() {
        if (newUserFlowStarted) return
        newUserFlowStarted = true
        GuideMainUtils.registerForEvents()
        val isReg = MmkvStore.getBoolean("KEY_NEW_USER_RED", false)
        Logger.d(tag, "show_newer_red:$isReg  ${AdSwitchConfig.mAppConfigBean?.is_view_nuser_red}")
        val isNew = AdSwitchConfig.mAppConfigBean.userData?.isNew ?: 0
        // For example, with isNew 1, KEY_NEW_USER_RED unset and is_view_nuser_red 1, the display
        // is tracked and scheduled for 400 ms later; with isNew 0, a null userData or the flag
        // already stored, only RefreshWalkEvent is posted.
        if (isNew != 0 && !isReg && (AdSwitchConfig.mAppConfigBean?.is_view_nuser_red == 1)) {
            EventTracker.getInstance()
                .track(App.context, "count_show_new_user_red")
            handler.postDelayed({ delayedShowNewUser() }, 400L)
        } else {
            EventBus.getDefault().post(RefreshWalkEvent(true))
        }
    }

    /**
     * Shown once per instance; the stored counter grows by one each time it appears, so a count of
     * 3 becomes 4 before the dialog opens.
     */
    fun showRandomTxDialog(callback: (Int) -> Unit) {
        if (!ActivityUtils.isAlive(activity)) return
        if (randomTxShown) return
        randomTxShown = true
        // 累计显示次数
        val key = "SHOW_RANDOM_TX_DIALOG_COUNT"
        val count = MmkvStore.getInt(key, 0)
        MmkvStore.putInt(key, count + 1)
        val builder = createPopupBuilder(activity).apply {
            // Inset 56 dp from the screen width.
            maxWidth(ScreenUtils.getScreenWidth(activity) - DimensionUtils.dp(56))
        }
        val view = RandomTxDialog(activity, callback)
        builder.asCustom(view)
        view.show()
    }

    /**
     * Drops the pending delayed new-user display and the shared popup reference without dismissing
     * a popup that is still visible.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        currentPopup = null
    }
}
