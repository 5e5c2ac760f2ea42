/*
 * Declares a contract for attaching behavior to a BaseQuickAdapter and reporting a BindResult.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterBinder {
    fun bind(adapter: BaseQuickAdapter<*, *>): BindResult
}
