/*
 * A fragment that shows the fragment_new_draw_video layout. Its only work beyond that happens in
 * onResume, which hands the host activity to VideoStateHelper.syncVideoState. The onDestroy,
 * onHiddenChanged, onPause, setUserVisibleHint and onDestroyView overrides only delegate to super.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrilix.common.base.BaseFragment
import com.garrilix.walk.R
import unnamed.VideoStateHelper

class NewDrawVideoFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_new_draw_video, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from background or another screen syncs again.
        VideoStateHelper.syncVideoState(activity)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
