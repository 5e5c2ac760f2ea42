package com.garrilix.common.utils

/** These seconds as "mm:ss"; minutes go past 59 rather than into hours. */
fun Long.formatTime(): String = "%02d:%02d".format(this / 60, this % 60)
