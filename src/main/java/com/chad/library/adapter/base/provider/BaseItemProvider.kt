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
    open fun ເ(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The layout id comes from ᣅ() on every call, and viewType is ignored here.
        return BaseViewHolder(parent.inflate(ᣅ()))
    }

    /**
     * The layout id for the item
     *
     * @return layout id
     */
    @LayoutRes
    abstract fun ᣅ(): Int

    open fun ᇞ(viewHolder: BaseViewHolder, viewType: Int) {
    }

    open fun ဟ(holder: BaseViewHolder) {
    }

    open fun ṗ(holder: BaseViewHolder) {
    }

    /**
     * Item may be null, so implementations must handle a null item.
     */
    abstract fun ஃ(helper: BaseViewHolder, item: T?)

    /**
     * By default payload binds do nothing.
     */
    open fun ᇏ(helper: BaseViewHolder, item: T?, payloads: List<Any>) {
    }

    /**
     * Returns false by default for every view.
     */
    open fun မ(helper: BaseViewHolder, view: View, data: T?, position: Int): Boolean {
        return false
    }

    open fun ፂ(helper: BaseViewHolder, view: View, data: T?, position: Int): Boolean {
        return false
    }

    open fun ੳ(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    open fun ఌ(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    // Ids of the child views registered for long clicks.
    fun ሬ(): ArrayList<Int> {
        // The same list instance is returned on every call, so ids that callers add are kept.
        return longClickViewIds
    }

    // Ids of the child views registered for clicks.
    fun ᐓ(): ArrayList<Int> {
        return clickViewIds
    }


}
