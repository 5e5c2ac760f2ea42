/*
 * Sets only top and bottom offsets, so left and right stay zero.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the rows of a vertical list: [spacing] between rows, and [edgeSpacing] above the
 * first and below the last row when [includeEdge].
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter or no items, last is -1.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: three rows with spacing 8, edgeSpacing 16 and includeEdge give tops 16, 8, 8
        // and a bottom of 16 on row 2. Without includeEdge the tops are 0, 8, 8 and there is no
        // bottom gap.
        outRect.top = if (position == 0) (if (includeEdge) edgeSpacing else 0) else spacing
        if (includeEdge && position == last) outRect.bottom = edgeSpacing
    }
}
