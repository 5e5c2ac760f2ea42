/*
 * Three small events. GuideShownEvent keeps its flag private behind shouldShowGuide, and
 * GuideClickEvent's target view may be null.
 */
package com.garrilix.common.event

import android.view.View

/** The limited activity was confirmed and the main guide is still needed. */
class GuideShownEvent(private val show: Boolean) {
    fun shouldShowGuide() = show
}

/** The limited activity was confirmed and no main guide follows. */
class GuideDismissEvent(val dismissed: Boolean)

/** The task guide's target of [position] was tapped. */
class GuideClickEvent(val position: Int, val target: View?)
