/*
 * Shows a speed-test screen for one category, passed in as a "Type" argument, with a radar
 * animation while loading and a list once results arrive. initView reads the type, sets the title
 * and icon, creates the adapter and wires the title bar. loadData asks the view model for data and
 * switches to the loading state. The rate-list observer fills the adapter and switches back to the
 * list. The observer and loadData depend on mAdapter and type, which initView sets.
 */
package com.garrilix.wifijsd.ui.fragment

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.databinding.FragmentTestSpeedRateBinding
import com.garrilix.wifijsd.ui.adapter.TestSpeedRateAdapter
import com.garrilix.wifijsd.viewmodel.TestSpeedRateViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DpUtils
import unnamed.StatusBarUtils

class TestSpeedRateFragment : BaseDbFragment<TestSpeedRateViewModel, FragmentTestSpeedRateBinding>() {
    var type: String? = null
        private set
    lateinit var mAdapter: TestSpeedRateAdapter

    companion object {
        /**
         * The type is stored under the "Type" key, which initView reads back with the same key,
         * and the fragment is shown inside BaseReplaceFragmentActivity.
         */
        fun start(type: String, activity: Activity) {
            val bundle = Bundle().apply {
                putString("Type", type)
            }
            BaseReplaceFragmentActivity.start(TestSpeedRateFragment(), activity, bundle)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emitted list replaces the adapter's contents, labels the right title-bar button for
        // refreshing, and ends the loading state.
        mViewModel.getRateList().observe(this) {
            mAdapter.setList(it)
            mDatabind.titleBar.setRightTitle("刷新")
            showContent()
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setup(requireActivity())
        mAdapter = TestSpeedRateAdapter()
        // This is null when no argument was passed; in that case the title is null, the icon falls
        // back to the game icon, and loadData sends an empty string.
        type = arguments?.getString("Type")
        updateTitleAndIcon()
        mDatabind.titleBar.leftView.setOnClickListener {
            requireActivity().finish()
        }
        mDatabind.titleBar.rightView.setOnClickListener {
            loadData()
        }
        mDatabind.rlvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                GridSpacingItemDecoration(1, DpUtils.dp2px(15), DpUtils.dp2px(5), true)
            )
            adapter = mAdapter
        }
    }
    /**
     * Types "1", "2" and "3" get fixed titles, and any other value is shown as it is. Only "2" and
     * "3" get their own icons, so type "5" shows the title "5" with the game icon.
     */
    private fun updateTitleAndIcon() {
        mDatabind.titleBar.setTitle(
            when (type) {
                "1" -> "游戏测速"
                "2" -> "视频测速"
                "3" -> "购物测速"
                else -> type
            }
        )
        val iconResId = when (type) {
            "2" -> R.drawable.ic_vedio
            "3" -> R.drawable.ic_shoping
            else -> R.drawable.ic_game
        }
        mDatabind.radarView.setBitmapResource(iconResId)
    }

    fun showContent() {
        mDatabind.layoutRefresh.gone()
        mDatabind.layoutList.visible()
        mDatabind.radarView.cancelAnimation()
    }
    fun loadData() {
        // The request is sent before the loading UI appears, and its result comes back through the
        // observer, which calls showContent.
        mViewModel.request(type ?: "")
        showLoading()
    }

    /**
     * This is the reverse of showContent: the refresh layout is shown, the list is hidden and the
     * radar sweep runs.
     */
    fun showLoading() {
        mDatabind.layoutRefresh.visible()
        mDatabind.layoutList.gone()
        mDatabind.radarView.startAnimation()
    }
}
