/*
 * Lists the extra speed tests inside a state layout that moves between loading, content and error.
 * initData puts the layout in loading and sets request as its refresh action. The view model's
 * list LiveData fills the adapter and shows content, and its error LiveData shows the error view
 * with the message. Tapping a row opens TestSpeedRateFragment with that row's id.
 */
package com.garrilix.wifijsd.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.bean.MoreTestSpeedBean
import com.garrilix.wifijsd.databinding.FragmentTestSpeedMoreBinding
import com.garrilix.wifijsd.ui.adapter.TestSpeedMoreAdapter
import com.garrilix.wifijsd.viewmodel.TestSpeedMoreViewModel
import unnamed.DimenUtils

class TestSpeedMoreFragment : BaseDbFragment<TestSpeedMoreViewModel, FragmentTestSpeedMoreBinding>() {

    /**
     * Assigned in initView, and it must be set before onDataLoaded can use it.
     */
    lateinit var mAdapter: TestSpeedMoreAdapter

    /**
     * Replaces the whole list rather than appending, so each successful load shows only the newest
     * items.
     */
    private fun onDataLoaded(moreTestItemBeans: ArrayList<MoreTestSpeedBean.MoreTestItemBean>) {
        mAdapter.setList(moreTestItemBeans)
        mDatabind.stateLayout.showContent()
    }

    private fun onErrorMessage(msg: String) {
        mDatabind.stateLayout.showError(msg)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getMoreTestList().observe(this) { moreTestItemBeans ->
            onDataLoaded(moreTestItemBeans)
        }

        mViewModel.getErrorMsg().observe(this) { msg ->
            onErrorMessage(msg)
        }
    }

    override fun initData() {
        super.initData()
        mDatabind.stateLayout.let { layout ->
            layout.onRefresh { mViewModel.request() }
            layout.setRetryIds(R.id.tv_error_msg)
            // The receiver here is the error view
            layout.onError { data ->
                findViewById<TextView>(R.id.tv_error_msg).text = data as String
            }
            // The layout starts in loading, and content or error replaces it when one of the
            // LiveData values emits.
            layout.showLoading()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = TestSpeedMoreAdapter()
        mDatabind.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // One column, with 15dp and 8dp spacing passed to the decoration.
            addItemDecoration(
                GridSpacingItemDecoration(
                    1, DimenUtils.dp(15), DimenUtils.dp(8), true
                )
            )
            adapter = mAdapter
        }
        // The row's position selects the bean, and only its id is passed to the rate screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.getItem(position)
            TestSpeedRateFragment.start(bean.id, requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
