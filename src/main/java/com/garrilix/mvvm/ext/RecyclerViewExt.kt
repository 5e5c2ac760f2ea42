/*
 * Configures a RecyclerView in one call and returns it so calls can chain.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the list its layout manager and adapter; [isScroll] turns nested scrolling on or off.
 */
fun <VH : RecyclerView.ViewHolder> RecyclerView.setup(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<VH>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // With false, the list no longer takes part in nested scrolling with an enclosing scroll
    // container.
    isNestedScrollingEnabled = isScroll
    return this
}
