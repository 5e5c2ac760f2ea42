/*
 * Holds the shared parts of the home guides: a listener with empty bodies for guides to extend,
 * and components that inflate a tip layout for the guide to place beside its target. Each getView
 * call inflates a fresh view; GuideMainWalk3 wires its button to the current dismiss block, and
 * GuideViewProvider keeps the last view it inflated.
 */
package com.garrilix.walk.guide

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.binioter.guideview.GuideBuilder
import com.garrilix.walk.R

/*
 * The home guides' listener and the views they lay beside their targets (GuideMainUtils).
 */

/** The guide listener with empty bodies; each guide overrides what it handles. */
open class GuideVisibilityListener : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {}

    override fun onDismiss() {}

    override fun onTargetClick() {}

    override fun onTargetTouch(rect: RectF?, event: MotionEvent?) {}
}

/** A tip under the target, its text from [layout]. */
abstract class GuideTipComponent(private val layout: Int) : Component {
    /**
     * Inflated with no parent, so the tip's root layout params aren't applied; each call returns a
     * new view.
     */
    override fun getView(inflater: LayoutInflater): View = inflater.inflate(layout, null)
}

/** Guide 3: the red-packet step tile; its button runs [setOnDismiss]'s block. */
class GuideMainWalk3(private val target: View) : GuideTipComponent(R.layout.guide_main_walk3) {
    /**
     * A no-op until setOnDismiss runs, so a tap before then does nothing.
     */
    private var onDismiss: () -> Unit = {}

    fun setOnDismiss(block: () -> Unit) {
        onDismiss = block
    }

    override fun getView(inflater: LayoutInflater): View = super.getView(inflater).apply {
        // The lambda reads onDismiss on each click, so a block set after inflation still runs.
        findViewById<View>(R.id.guide_walk3_btn).setOnClickListener { onDismiss() }
    }
}

/** Guide 4: the withdraw tip. */
class GuideDefaultComponent : GuideTipComponent(R.layout.guide_default)

/** Guide 7: the daily task tip, idiom (0) or video (1) by [taskPosition]. */
class GuideShapeComponent(private val target: View?, private val taskPosition: Int, private val guideDetailMap: Int) :
    GuideTipComponent(R.layout.guide_shape) {
    /**
     * Casts the root to TextView, so the layout's root must be one. Any taskPosition other than 1
     * shows the idiom text.
     */
    override fun getView(inflater: LayoutInflater): View = super.getView(inflater).apply {
        (this as TextView).setText(if (taskPosition == 1) R.string.guide_task_video else R.string.guide_task_idiom)
    }
}

/** Guide 6: the hand over the withdraw; keeps its view for [getView]. */
class GuideViewProvider : GuideTipComponent(R.layout.guide_view_provider) {
    /**
     * Null until getView(inflater) runs; after that it holds the last view inflated.
     */
    private var view: View? = null

    fun getView(): View? = view

    override fun getView(inflater: LayoutInflater): View = super.getView(inflater).also { view = it }
}
