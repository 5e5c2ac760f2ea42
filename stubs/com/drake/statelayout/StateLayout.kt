package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * Replacement for drake StateLayout (not served): shows either its content (its child in the
 * layout), its loading view or its error view, the last two made from app:loading_layout and
 * app:error_layout when first shown. [showLoading] runs the [onRefresh] block; a tap on a view
 * of [setRetryIds] in the error view loads again.
 */
class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val loadingLayout: Int
    private val errorLayout: Int
    private val stateViews = HashMap<Int, View>()
    private var content: View? = null
    private var refresh: (StateLayout.(Any?) -> Unit)? = null
    private var error: (View.(Any?) -> Unit)? = null
    private var retryIds = IntArray(0)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        loadingLayout = a.getResourceId(R.styleable.StateLayout_loading_layout, 0)
        errorLayout = a.getResourceId(R.styleable.StateLayout_error_layout, 0)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = getChildAt(0)
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { refresh = block }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { error = block }

    fun setRetryIds(vararg ids: Int) = apply { retryIds = ids }

    fun showLoading(tag: Any? = null) {
        show(loadingLayout)
        refresh?.invoke(this, tag)
    }

    fun showContent() {
        show(0)
    }

    /**
     * There is no showEmpty or empty layout here, unlike drake StateLayout.
     */
    fun showError(tag: Any? = null) {
        val view = show(errorLayout)
        error?.invoke(view, tag)
    }

    private fun show(layout: Int): View {
        val target = if (layout == 0) content!! else stateViews.getOrPut(layout) {
            LayoutInflater.from(context).inflate(layout, this, false).also { view ->
                addView(view)
                retryIds.forEach { id -> view.findViewById<View>(id)?.setOnClickListener { showLoading() } }
            }
        }
        for (i in 0 until childCount) getChildAt(i).visibility = if (getChildAt(i) == target) VISIBLE else GONE
        return target
    }
}
