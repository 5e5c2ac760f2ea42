/*
 * A fragment with no behaviour of its own: it only inflates fragment_empty. Its onDestroyView
 * override just delegates to super, so removing it changes nothing.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrilix.common.base.BaseFragment
import com.garrilix.walk.R

class EmptyFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_empty, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
