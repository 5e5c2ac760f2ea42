/*
 * Immutable event classes passed between the home guide and its listeners. HomeGuideEvent defaults
 * goNext to true and nextGuide to empty, so an END built from only an index and a status lets the
 * next guide follow without naming it. MoneyWithDrawEvent carries no data; its type alone is the
 * signal.
 */
package com.garrilix.common.bean.walk

/*
 * The home guide's events (GuideMainUtils) and the update check the new-user red packet asks for.
 */

/**
 * Guide [index] (of GuideMainUtils.guideTypes) started or ended; an END with [goNext] lets the
 * next guide follow, [nextGuide] names it.
 */
data class HomeGuideEvent(
    val index: Int,
    val status: Status,
    val goNext: Boolean = true,
    val nextGuide: String = ""
) {
    /**
     * Only two states, so a when expression over Status needs no else branch.
     */
    enum class Status { START, END }
}

/** The guide of [index] was touched on its target. */
data class GuideTouchEvent(val index: Int)

/** The main guide sequence moves to [index]; [desc] says why. */
data class MainGuideEvent(val index: Int, val desc: String)

/** The forced-withdraw guide's target was tapped: open the withdraw. */
class MoneyWithDrawEvent

/** Ask for the app update check ([show]), with [message]. */
data class AppUpdateEvent(val show: Boolean, val message: String)
