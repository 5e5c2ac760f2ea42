/*
 * Opens pages by their registered path through ARouter's navigation, passing an optional bundle of
 * extras along.
 */
package com.garrilix.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtils {
    /** Opens the page ARouter has under [path], with [params] as its extras. */
    fun navigate(path: String, params: Bundle? = null) {
        ARouter.getInstance().build(path).with(params).navigation()
    }
}
