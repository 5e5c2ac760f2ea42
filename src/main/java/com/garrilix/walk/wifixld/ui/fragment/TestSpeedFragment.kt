package com.garrilix.walk.wifixld.ui.fragment

/**
 * The speed-test screen "wlcs" opens: com.garrilix.wifijsd.ui.fragment.TestSpeedDetailFragment,
 * joined here once that screen compiles.
 */
typealias TestSpeedFragment = androidx.fragment.app.Fragment
