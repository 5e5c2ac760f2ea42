/*
 * Shows the result of a red-packet reward, read as JSON from saved state or from the fragment
 * arguments and parsed into a RedRewardResultBean. fillData copies its fields into
 * RedRewardResultViewModel for data binding and gives its user list to the adapter, so
 * readPassData must have run first. The close button and the system back press both go through
 * FinishClickHandler, which picks a follow-up action from fromType and then finishes the hosting
 * activity. onSaveInstanceState writes the same three keys that readPassData reads, so a recreated
 * fragment restores its state.
 */
package com.garrilix.walk.reward.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.b_withdraw.helper.WithdrawHelper
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedRewardResultBinding
import com.garrilix.walk.reward.adapter.RedRewardResultAdapter
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import unnamed.Logger
import unnamed.StatusBarUtil
import unnamed.ToastHelper
import unnamed.ViewHeightUtil

/**
 * 功能： 红包奖励结果
 */
class RedRewardResultFragment : BaseVmDbFragment<RedRewardResultViewModel, FragmentRedRewardResultBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_red_reward_result
    }

    companion object {
        private val TAG = RedRewardResultFragment::class.java.simpleName
        private val gson = Gson()
    }

    private var rewardResultBean: RedRewardResultBean? = null
    private val mAdapter by lazy { RedRewardResultAdapter() }
    /**
     * Nullable flag: it stays false until the first onResume shows the toast, and it is null when
     * neither a bundle nor arguments exist.
     */
    private var shownSplashAdForResult: Boolean? = false
    private var fromType: Int? = -1  // 来源, 1--新人,2--流量分红

    /**
     * 传递来的参数
     */
    private fun readPassData(bundle: Bundle?) {
        // When a bundle is present, getString with a default never returns null, so the arguments
        // are read only when the bundle itself is null; the two lines below follow the same rule.
        val passStr = bundle?.getString("reward_take_red_result", "")
            ?: arguments?.getString("reward_take_red_result", "")
        shownSplashAdForResult = bundle?.getBoolean("shown_splash_ad_for_result", false)
            ?: arguments?.getBoolean("shown_splash_ad_for_result", false)
        fromType = bundle?.getInt("from_type_reward_result", -1)
            ?: arguments?.getInt("from_type_reward_result", -1)
        Logger.d(TAG, "pass_data:$passStr")
        // A parse failure is logged and leaves rewardResultBean null, so fillData then falls back
        // to its defaults.
        try {
            rewardResultBean = Gson().fromJson(passStr, RedRewardResultBean::class.java)
        } catch (t: Throwable) {
            Logger.d(TAG, "analyze_json_error")
            t.printStackTrace()
        }
    }

    /**
     * 关闭
     */
    inner class FinishClickHandler {
        fun onFinishClicked() {
            // A false result from ClickUtils.passClickInterval for this key and 800 drops the
            // click; this also applies to back presses, which call this method.
            if (!ClickUtils.passClickInterval("finish_$TAG", 800)) {
                return
            }
            Logger.d(TAG, "click_finish")
            // Any value other than 1 or 2, such as the default -1, skips straight to finishing the
            // activity.
            when (fromType) {
                1 -> {
                    // 新人红包
                    // 发送刷新事件
                    EventBus.getDefault().post(RefreshWalkEvent(true))
                }
                2 -> {
                    // 流量分红
                    WithdrawHelper.getInstance().navigate(activity)
                }
            }
            finishActivity()
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun getRewardAdapter(): RedRewardResultAdapter {
        return mAdapter
    }

    private fun setupStatusBar() {
        StatusBarUtil.setTransparent(activity)
        ViewHeightUtil.setHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(activity))
    }

    @SuppressLint("SetTextI18n")
    private fun fillData() {
        mViewModel.userMoney = rewardResultBean?.user_money ?: "0.00"
        // BigDecimal normalises the text, so "1E+2" becomes "100"; non-numeric text throws and the
        // view model keeps its earlier value, "0.00" by default.
        try {
            mViewModel.hongbaoMoney =
                BigDecimal(rewardResultBean?.hongbao_money ?: "0.00").toPlainString()
        } catch (t: Throwable) {
        }
        mViewModel.masterTitle =
            "${rewardResultBean?.hongbao_master_name ?: "红包助手"}的红包"
        mViewModel.masterAvatar = "${rewardResultBean?.hongbao_master_touxiang}"
        getRewardAdapter().setList(rewardResultBean?.user_list)
    }

    private fun setupRecyclerView() {
        mDatabind.rvList.apply {
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            // With no item animator, setList replaces rows without change animations.
            itemAnimator = null
            adapter = getRewardAdapter()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {

    }

    private fun loadNativeAd() {
        ADHelper.showNativeFeedAd(
            activity, mDatabind.flAd, NativeFeedBean(
                module_type = "红包奖励结果页"
            )
        )
    }


    override fun initData() {
        mDatabind.click = FinishClickHandler()
        mDatabind.vm = mViewModel
        // The back press reuses the close handler, so it gets the same click interval check and
        // fromType action.
        activity?.onBackPressedDispatcher?.addCallback {
            Logger.d(TAG, "navigation_bar_back")
            mDatabind.click?.onFinishClicked()
        }
        fillData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        readPassData(savedInstanceState)
        setupStatusBar()
        setupRecyclerView()
        loadNativeAd()
    }

    override fun onResume() {
        super.onResume()
        // A null flag also skips the toast; setting it to true before saving state keeps the toast
        // from showing again after recreation.
        if (shownSplashAdForResult == false) {
            shownSplashAdForResult = true
            ToastHelper.show(
                activity, when (fromType) {
                    1 -> "新人红包结果页"
                    2 -> "流量奖励结果页"
                    else -> ""
                }
            )
        }
        StatusBarUtil.setLightStatusBar(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("reward_take_red_result", gson.toJson(rewardResultBean))
        outState.putBoolean("shown_splash_ad_for_result", shownSplashAdForResult ?: false)
        outState.putInt("from_type_reward_result", fromType ?: -1)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
