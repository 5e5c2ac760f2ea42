/*
 * Hosts two pages, network speed and "more" tests, in a ViewPager with two tab labels. The view
 * model's progress LiveData is the single tab index: tab clicks and page swipes both write it, and
 * its observer updates the tab highlight and the pager. A swipe writes the index of the page
 * already shown, so the observer's setCurrentItem asks for that same page again.
 */
package com.garrilix.wifijsd.ui.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.common.setting.ui.dialog.UserCenterDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.wifijsd.databinding.FragmentTestSpeedHomeBinding
import com.garrilix.wifijsd.viewmodel.TestSpeedHomeViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtil

class TestSpeedHomeFragment :
    BaseDbFragment<TestSpeedHomeViewModel, FragmentTestSpeedHomeBinding>() {


    /**
     * Passed into the binding by initData, so the layout's click bindings call these methods. Tab
     * clicks only write the index and leave the pager to the observer.
     */
    inner class ClickHandler {
        fun openUserCenter() {
            UserCenterDialog.show(this@TestSpeedHomeFragment, mActivity)
        }

        fun selectNetworkTab() {
            mViewModel.getProgress().value = 0
        }

        fun selectMoreTab() {
            mViewModel.getProgress().value = 1
        }
    }


    /**
     * Built once per home fragment, and the adapter returns these same instances. List order fixes
     * the index meaning: 0 is the network page, 1 is the more-tests page.
     */
    private val fragments: List<BaseDbFragment<out BaseViewModel, out ViewDataBinding>> = listOf(
        TestNetworkSpeedFragment(),
        TestSpeedMoreFragment()
    )

    override fun createObserver() {
        mViewModel.getProgress().observe(this) { progress ->
            onTabChanged(progress)
        }
    }

    /**
     * Index 0 activates speedTv and index 1 activates rateTv. Any other value activates neither,
     * and the pager receives it unchanged.
     */
    private fun onTabChanged(progress: Int) {
        if(isPageDestroyed()){
            return
        }
        mDatabind.apply {
            speedTv.isActivated = progress == 0
            rateTv.isActivated = progress == 1
            // false switches the page without a scroll animation.
            viewPager.setCurrentItem(progress, false)
        }
    }

    override fun initData() {
        mDatabind.also {
            it.setVm(mViewModel)
            it.setClick(ClickHandler())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupViewPager()

    }


    private fun setupViewPager() {
        mDatabind.viewPager.apply {
            // With two pages, a limit equal to the list size keeps both page views alive while
            // either one is shown.
            offscreenPageLimit = fragments.size  // 明确指定预加载页面数
            setCurrentItem(0, false)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Feeds swipes back into progress, which runs onTabChanged to keep the tab
                // highlight in step.
                override fun onPageSelected(position: Int) {
                    mViewModel.getProgress().value = position

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }
    }

    /**
     * Makes the status bar transparent, then sets contentLayout's height to the status-bar height
     * so content does not sit under the bar.
     */
    private fun setupStatusBar() {
        mActivity.apply {
            StatusBarUtils.setLightStatusBar(this)
            StatusBarUtils.transparentStatusBar(this)
            ViewHeightUtil.setHeight(mDatabind.contentLayout, StatusBarUtils.getStatusBarHeight(this))
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }
}
