package com.garrilix.common.event

/** A measured network delay in ms. */
class UpdateDelayEvent(val delay: Int)
