/*
 * Forwards switch lookups to the served ad config and date reads to DateUtils.
 */
package com.garrilix.common.utils

import unnamed.AdSwitchConfig
import unnamed.DateUtils

object CommonUtils {
    /** Whether the served config has switch [id] on. */
    fun isSwitchOn(id: Int): Boolean = AdSwitchConfig.mAppConfigBean.switches?.contains(id) == true

    fun getCurrentDate(): String = DateUtils.getCurrentDate()
}
