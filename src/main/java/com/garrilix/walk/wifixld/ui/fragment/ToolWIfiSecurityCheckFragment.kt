/*
 * Runs a timed WiFi security check animation, then a timed fix animation, over the rows of a list
 * the view model delivers. When resultList delivers a non-empty list, launchCheckLoop highlights
 * one row at a time and records every row whose status is false in dangerIndexes. At the end of
 * that loop the header switches to the danger look. A click on the bound button goes through
 * requestFix, which starts fixing at once or first shows a reward or full-screen ad whose
 * completion calls resetFixTimer. launchFixLoop then replays only the recorded rows, marks them
 * safe and switches to the safe look.
 */
package com.garrilix.walk.wifixld.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.event.SeeVideoEvent
import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ToolFragmentWifiSecurityCheckBinding
import com.garrilix.walk.wifixld.adapter.ToolWifiSecurityCheckAdapter
import com.garrilix.walk.wifixld.viewmodel.ToolWIfiSecurityCheckViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.FullScreenAdListener
import unnamed.ImageLoader
import unnamed.MmkvStore
import unnamed.RewardAdCallbackAdapter
import unnamed.RewardCompat
import unnamed.StatusBarUtil
import unnamed.ViewHeightUtil

class ToolWIfiSecurityCheckFragment : BaseDbFragment<ToolWIfiSecurityCheckViewModel, ToolFragmentWifiSecurityCheckBinding>() {

    /**
     * Fetched on the first reward-ad request and reused after that; set back to null in onDestroy.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    //危险的数量
    private var dangerCount = 0

    // 是否正在修改
    private var fixStarted = false
    /**
     * Set only after launchFixLoop has handled every recorded row. Together with fixStarted it
     * decides what a button click does.
     */
    private var fixDone = false

    private val wifiSecurityCheckAdapter: ToolWifiSecurityCheckAdapter by lazy { ToolWifiSecurityCheckAdapter() }
    /**
     * Adapter positions of the rows whose status was false when the check loop reached them, in
     * list order. The fix loop reads them by fixIndex.
     */
    private val dangerIndexes = mutableListOf<Int>()
    /**
     * Both indexes start at -1 because each loop step increments before reading, so the first step
     * works on position 0.
     */
    private var fixIndex = -1
    private var checkIndex = -1

    private fun initRecyclerView() {
        mDatabind.rvWifi.setup(GridLayoutManager(context, 1), wifiSecurityCheckAdapter, false)
    }

    override fun initData() {
        mViewModel.startCheck()
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.resultList.observe(viewLifecycleOwner) { results ->
            onResultsChanged(results)
        }
    }

    private fun onResultsChanged(list: List<ToolWifiSecurityCheckModel.Result.MyList>) {
        // An empty list is ignored. This keeps launchCheckLoop from running with no rows, since
        // its final branch reads position checkIndex - 1.
        if (list.isNotEmpty()) {
            wifiSecurityCheckAdapter.setList(list)
            // The first step runs with no delay, and each later step picks its own delay.
            launchCheckLoop(0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // The layout routes the action button to FixClickHandler.onClick. vm supplies the status
        // and button texts that applySafeUi and applyDangerUi set.
        mDatabind.click = FixClickHandler()

        StatusBarUtil.setTranslucent(mActivity)
        // The spacer view gets the status bar height, so content starts below the translucent
        // status bar.
        ViewHeightUtil.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(mActivity))
        mDatabind.titleBar.titleBar.setTitle("WIFI安全检查")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })
        initRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means no SeeVideoEvent reaches the fragment after it is destroyed.
        rewardAdPresenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The button has three states. Before fixing, a click asks for a fix; after fixDone, it closes
     * the activity; in between, it only shows a please-wait toast.
     */
    inner class FixClickHandler {
        fun onClick() {
            if (!fixStarted) {
                requestFix()
            } else if (fixDone) {
                activity?.finish()
            } else {
                ToastUtils.showShort("正在修复，请稍等")
            }
        }
    }

    private fun requestFix() {
        // Remaining free fixes skip the ad
        if (MmkvStore.getInt("WIFI_SECURITY_CHECK_TIME") > 0) {
            startFixing()
            return
        }
        // Any value other than 0, 1 or 2 does nothing and leaves fixStarted false, so a later
        // click tries again.
        when (AdSwitchConfig.instance.wifi_ad_aqjc) {
            0 -> startFixing()
            1 -> showRewardAd()
            2 -> showFullScreenAd()
        }
    }

    private fun startFixing() {
        // Set before the loop starts, so clicks made during the fix only show the toast.
        fixStarted = true
        launchFixLoop(0)
        // Uses up one free fix. Example: after resetFixTimer stores 3, this leaves 2, so the next
        // two fixes skip the ad and the third needs one again.
        MmkvStore.putInt(
            "WIFI_SECURITY_CHECK_TIME",
            MmkvStore.getInt("WIFI_SECURITY_CHECK_TIME") - 1
        )
    }

    private fun showFullScreenAd() {
        // 1080 is the same type value passed to the reward request and matched in onSeeVideoEvent.
        FullScreenPresenter.newInstance(mActivity).showAd(1080, object : FullScreenAdListener() {
            override fun onAdShow() {}
            // Only closing the ad starts the fix. If showing fails, fixStarted stays false and the
            // button can be pressed again.
            override fun onAdClose() { resetFixTimer() }
            override fun onAdFail() {}
        }, mActivity)
    }

    /**
     * Walks dangerIndexes one entry per call, starting from fixIndex -1. Each step marks the
     * previous danger row as safe and the current one as in progress, then schedules itself again
     * after 500 to 1000 ms. Once fixIndex passes the end, only the last row (if any) is finished and the
     * safe UI is shown, so fixDone turns true only after every recorded danger row has been
     * flipped.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun launchFixLoop(delayTime: Long) {
        // lifecycleScope belongs to the fragment, so a pending step is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            fixIndex++
            val adapter = wifiSecurityCheckAdapter
            // With no recorded rows, the first call has fixIndex 0 and 0 is not below the size. It
            // goes straight to the safe UI and sets fixDone.
            if (fixIndex < dangerIndexes.size) {
                if (fixIndex != 0) {
                    val prev = dangerIndexes[fixIndex - 1]
                    adapter.data[prev].startCheck = false
                    adapter.data[prev].showResult = true
                    adapter.data[prev].statusText = "安全"
                    adapter.data[prev].status = true
                }
                val current = dangerIndexes[fixIndex]
                adapter.data[current].startCheck = true
                adapter.data[current].showResult = false
                launchFixLoop((500..1000).random().toLong())
            } else {
                // Here fixIndex equals dangerIndexes.size, so this finishes the last row that was
                // still shown as fixing, if any row was.
                if (fixIndex != 0) {
                    val prev = dangerIndexes[fixIndex - 1]
                    adapter.data[prev].startCheck = false
                    adapter.data[prev].showResult = true
                    adapter.data[prev].statusText = "安全"
                    adapter.data[prev].status = true
                }
                applySafeUi()
                fixDone = true
            }
            // Rows are changed in place, so the whole list is redrawn after each step.
            adapter.notifyDataSetChanged()
        }
    }

    private fun applySafeUi() {
        mDatabind.llTop.setBackgroundColor(Color.parseColor("#FF3882FF"))
        mDatabind.tvStatus.setTextColor(Color.parseColor("#FF3882FF"))
        ImageLoader.load(mActivity, R.drawable.wifi_safe_pic_safe, mDatabind.ivCheck)
        // These LiveData values reach the screen through the binding's vm.
        mViewModel.statusText.value = "已为您解除安全风险"
        mViewModel.buttonText.value = "开始上网"
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun launchCheckLoop(delayTime: Long) {
        // Example with three rows whose status is true, false, true. Steps 0, 1 and 2 highlight
        // each row in turn and add 1 to dangerIndexes. The fourth step has checkIndex 3, finishes
        // row 2 and shows the danger UI.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            checkIndex++
            val adapter = wifiSecurityCheckAdapter
            if (checkIndex < adapter.data.size) {
                if (checkIndex != 0) {
                    adapter.data[checkIndex - 1].startCheck = false
                    adapter.data[checkIndex - 1].showResult = true
                }
                adapter.data[checkIndex].startCheck = true
                // A row counts as dangerous by the status it came with. The fix loop later sets
                // that status to true.
                if (!adapter.data[checkIndex].status) {
                    dangerCount++
                    dangerIndexes.add(checkIndex)
                }
                // Each next step waits a random 500 to 1000 ms.
                launchCheckLoop((500..1000).random().toLong())
            } else {
                adapter.data[checkIndex - 1].startCheck = false
                adapter.data[checkIndex - 1].showResult = true
                // Ends the view model's fixing state once every row has shown its result.
                mViewModel.fixing.value = false
                applyDangerUi()
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs after an ad is closed or a matching SeeVideoEvent arrives. It refills the free-fix
     * counter from config, then starts the fix, which uses one of those fixes at once.
     */
    private fun resetFixTimer() {
        MmkvStore.putInt(
            "WIFI_SECURITY_CHECK_TIME",
            AdSwitchConfig.instance.wifi_ad_aqjckycspksycs
        )
        startFixing()
    }

    private fun applyDangerUi() {
        mDatabind.llTop.setBackgroundColor(Color.parseColor("#FFFD5243"))
        mDatabind.tvStatus.setTextColor(Color.parseColor("#FFFD5243"))
        ImageLoader.load(mActivity, R.drawable.wifi_safe_pic_dangerous, mDatabind.ivCheck)
        mViewModel.statusText.value = "当前WiFi状态存在安全风险"
        mViewModel.buttonText.value = "立即修复"
    }

    private fun showRewardAd() {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        // The callback adapter wraps this same request, and the built request goes to the
        // presenter.
        val request = RewardCompat(requireActivity(), 5000)
        request.setParams(1080, "", "")
        request.setCallback(null)
        if (rewardAdPresenter != null) {
            rewardAdPresenter!!.show(
                mActivity,
                request.build(),
                RewardAdCallbackAdapter(request)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeeVideoEvent(event: SeeVideoEvent?) {
        event?.let {
            // Only events of type 1080 restart the fix; a null event is ignored.
            if (it.type == 1080) {
                resetFixTimer()
            }
        }
    }
}
