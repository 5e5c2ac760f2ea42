package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflate

abstract class BaseItemProvider<T>{



    /**
     * Created on first access with no locking, so it should only be touched from one thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    lateinit var context: Context

    // Inflates the provider's layout into a new view holder.
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The layout id comes from getLayoutId() on every call, and viewType is ignored here.
        return BaseViewHolder(parent.inflate(getLayoutId()))
    }

    /**
     * The layout id for the item
     *
     * @return layout id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    /**
     * Item may be null, so implementations must handle a null item.
     */
    abstract fun convert(helper: BaseViewHolder, item: T?)

    /**
     * By default payload binds do nothing.
     */
    open fun convert(helper: BaseViewHolder, item: T?, payloads: List<Any>) {
    }

    /**
     * Returns false by default for every view.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T?, position: Int): Boolean {
        return false
    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T?, position: Int): Boolean {
        return false
    }

    open fun onClick(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    // Ids of the child views registered for long clicks.
    fun getChildLongClickViewIds(): ArrayList<Int> {
        // The same list instance is returned on every call, so ids that callers add are kept.
        return longClickViewIds
    }

    // Ids of the child views registered for clicks.
    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }


}
