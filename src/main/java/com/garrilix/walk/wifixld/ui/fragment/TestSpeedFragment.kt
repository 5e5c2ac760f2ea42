package com.garrilix.walk.wifixld.ui.fragment

/** The speed test "wlcs" opens. */
typealias TestSpeedFragment = com.garrilix.wifijsd.ui.fragment.TestSpeedDetailFragment
