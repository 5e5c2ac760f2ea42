/*
 * Runs the home step page. EventBus delivers its @Subscribe handlers on the main thread between
 * onViewCreated and onDestroyView, and each handler checks isInvalidState before touching the
 * page. The home dialogs form a chain: onRefreshWalk leads to nextHomeDialog, which goes to the
 * limited activity or the random withdraw. The guides advance through MainGuideEvent and
 * HomeGuideEvent into GuideMainUtils.showGuideAfter. The companion's static accessors expose the
 * private state (energy dialog, step count, presenter, pending flags) to code outside the class,
 * such as the handler objects the page builds with itself.
 */
package com.garrilix.walk.home.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideClickEvent
import com.garrilix.common.event.GuideDismissEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.utils.DateUtil
import com.garrilix.walk.R
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.MmkvStore

/**
 * The home step page: shows the step count it is given and runs the home dialogs in order (new-user
 * red packet, then on the refresh the sign-in, the limited activity until its guide flag is
 * stored, the random withdraw). 免费领能量 shows the energy dialog; its take runs the step ad (once
 * a day) and then the energy request. The withdraw button offers the RTA withdraw while it is
 * due, else a full-screen ad that opens the withdraw. The main guides show over its views in
 * guideTypes order as their events come.
 */
class NewHomeStepFragment : BaseFragment() {

    /**
     * Nullable, so every call goes through ?. and is skipped if it is null.
     */
    private var presenter: HomeStepPresenter? = HomeStepPresenter()
    private var energyDialog: BasePopupView? = null
    /**
     * Kept so onViewCreated can show a count given before the view existed.
     */
    private var stepCount = 0
    private var state = 0
    /**
     * Read and written only through the companion's static accessors.
     */
    private var qpPending = false
    private var randomTxPending = false
    /**
     * The result is ignored. The launcher is registered as a field because
     * registerForActivityResult must be called before the fragment is started.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Read on each access through requireActivity, so this only works while attached.
     */
    private val helper get() = GuideHomeHelper.getInstance(requireActivity())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_new_home_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice while still registered.
        EventBus.getDefault().register(this)
        updateStepCount(stepCount)
        view.findViewById<View>(R.id.energy_take_tv).setOnClickListener { showEnergyDialog() }
        view.findViewById<View>(R.id.money_withdraw_lay).setOnClickListener {
            val config = AdSwitchConfig.mAppConfigBean
            // The RTA dialog is offered only when rta_money is set and isRta_is_tx is false; an
            // empty rta_money or isRta_is_tx true takes the ad path.
            if (!config.rta_money.isNullOrEmpty() && !config.isRta_is_tx) {
                HomeRtaWithdrawDialog(requireActivity(), RtaDialogResultHandler(this), RtaDialogNoOp).apply {
                    // asCustom sets the builder's options on the dialog; touching outside doesn't
                    // close it, so only its buttons do.
                    XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).asCustom(this)
                }.show()
            } else {
                // The ad's result goes to QpShowHandler with the same id.
                ADHelper.showQPOnlyCloseOrFail(activity, 24002) { QpShowHandler(24002, this).invoke(it) }
            }
        }
        // Starts the home dialog chain once the listeners are set.
        helper.showHomeDialogs()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun getState() = state

    fun setState(state: Int) {
        this.state = state
    }

    fun updateStepCount(count: Int) {
        stepCount = count
        // Before the view exists, or after it is destroyed, only the field is updated.
        view?.findViewById<TextView>(R.id.step_count_tv)?.text = getString(R.string.home_step_count, count)
    }

    /** After the red packet: the sign-in days (none: straight on to the next dialog). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWalk(event: RefreshWalkEvent) {
        // The reply can arrive after the page is gone, hence the check before any dialog.
        presenter?.requestSignInData { bean ->
            if (isInvalidState(this)) return@requestSignInData
            // A null bean skips the sign-in dialog; otherwise the chain goes on when that dialog
            // ends.
            if (bean == null) nextHomeDialog() else helper.showSignInDialog(bean) { nextHomeDialog() }
        }
    }

    /** The limited activity was confirmed with no main guide to follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideDismiss(event: GuideDismissEvent) {
        if (!isInvalidState(this)) helper.showRandomTxDialog(RandomTxClickListener(this))
    }

    /** The main guide starts (slot 0): its first guide shows over this page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuide(event: MainGuideEvent) = showGuideAfter(event.index)

    /** A guide ended and lets the sequence go on: the next one shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeGuide(event: HomeGuideEvent) {
        // Only an END with goNext advances; an END with goNext false leaves the sequence there.
        if (event.status == HomeGuideEvent.Status.END && event.goNext) showGuideAfter(event.index)
    }

    /** A guide passes the tap on its target on to the target. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideClick(event: GuideClickEvent) {
        // A null target is ignored.
        event.target?.performClick()
    }

    /** The forced-withdraw guide's target was tapped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithdraw(event: MoneyWithDrawEvent) {
        // Runs the same handler as the withdraw button's ad path, with 0 as its argument.
        QpShowHandler(24002, this).invoke(0)
    }

    private fun showGuideAfter(index: Int) {
        // The fragment's root view must be a ViewGroup for the guide overlay.
        if (!isInvalidState(this)) GuideMainUtils.showGuideAfter(index, requireView() as ViewGroup, activity)
    }

    private fun nextHomeDialog() {
        // The limited activity shows while its guide flag is unset; otherwise the chain goes
        // straight to the random withdraw.
        if (GuideHomeHelper.shouldShowGuide()) {
            helper.showLimitedActivityDialog(launcher)
        } else {
            helper.showRandomTxDialog(RandomTxClickListener(this))
        }
    }

    private fun showEnergyDialog() {
        val dialog = EnergyOverDialog(requireActivity(), 0, 1) {
            // Runs when the dialog's take is chosen: the ad first (or not), then the energy
            // request.
            showStepAd { presenter?.requestEnergy(EnergyOverSuccessHandler(this), EnergyOverFailHandler) }
        }
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).asCustom(dialog)
        // Kept so other code can reach it through getEnergyDialog.
        energyDialog = dialog
        dialog.show()
    }

    /** The step page's full-screen ad, once a day (its show stores the date), then [runnable]. */
    private fun showStepAd(runnable: Runnable) {
        // The ad is skipped only when the first-time flag is false and the stored date is today.
        // While the flag is still true, the ad shows even if the date matches.
        if (!MmkvStore.getBoolean("KEY_STEP_CHAPING_FIRST", true) &&
            MmkvStore.getString("KEY_STEP_CHAPING", "") == DateUtil.getCurrentDate()
        ) {
            runnable.run()
            return
        }
        val callback = StepAdCallback(runnable)
        // Show, close and fail each go to the same StepAdCallback, which holds runnable.
        ADHelper.showFullScreenAd(activity, 24003, onShow = { callback.onAdShow() },
            onClose = { callback.onAdClose() }, onFail = { callback.onAdFinish() })
    }

    companion object {
        @JvmStatic
        fun isInvalidState(fragment: NewHomeStepFragment) = !fragment.isAdded || fragment.isDestroyedState()

        @JvmStatic
        fun getEnergyDialog(fragment: NewHomeStepFragment) = fragment.energyDialog

        @JvmStatic
        fun getStepCount(fragment: NewHomeStepFragment) = fragment.stepCount

        @JvmStatic
        fun getPresenter(fragment: NewHomeStepFragment) = fragment.presenter

        @JvmStatic
        fun getHostActivity(fragment: NewHomeStepFragment): Activity? = fragment.activity

        @JvmStatic
        fun isQpPending(fragment: NewHomeStepFragment) = fragment.qpPending

        @JvmStatic
        fun setQpPending(fragment: NewHomeStepFragment, pending: Boolean) {
            fragment.qpPending = pending
        }

        @JvmStatic
        fun isRandomTxPending(fragment: NewHomeStepFragment) = fragment.randomTxPending

        @JvmStatic
        fun setRandomTxPending(fragment: NewHomeStepFragment, pending: Boolean) {
            fragment.randomTxPending = pending
        }

        @JvmStatic
        fun resetRandomTx(fragment: NewHomeStepFragment) {
            // Same effect as setRandomTxPending(fragment, false).
            fragment.randomTxPending = false
        }

        /** Runs [block] while the page is still usable. */
        @JvmStatic
        fun runWithRtaCheck(fragment: NewHomeStepFragment, block: () -> Unit) {
            // Skips block silently once the page is not added or is destroyed.
            if (!isInvalidState(fragment)) block()
        }
    }
}
