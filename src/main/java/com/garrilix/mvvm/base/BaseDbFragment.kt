/*
 * Gives fragments a binding and a view model without per-screen boilerplate. onCreateView inflates
 * the binding, by layout id or by reflection on the binding class. onViewCreated then gets the
 * view model from the first type argument and calls the three setup hooks. typeArgument reads VM
 * and DB from the first generic superclass that has exactly two type arguments. A subclass must
 * therefore fix both as concrete classes somewhere in its chain.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a view model of type [VM] and a binding of type [DB], both made from the type
 * arguments: the binding through [layoutId] when a subclass gives one, else through the binding
 * class's inflate. initView, createObserver and initData run in that order once the view exists.
 */
abstract class BaseDbFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Set in onAttach. The cast fails if the host is not an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    /**
     * 0 means no layout, which switches onCreateView to the binding class's static inflate.
     */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /**
     * The fragment counts as gone when it is detached, when it has no activity or its activity is
     * finishing, or when its view is gone. activity?.isFinishing != false is true for a null
     * activity.
     */
    fun isPageDestroyed(): Boolean = !isAdded || activity?.isFinishing != false || view == null

    fun isDestroyedOrDetached(): Boolean = isPageDestroyed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            // Generated binding classes have a static inflate(LayoutInflater, ViewGroup, boolean);
            // it is looked up on the second type argument and called with a null receiver.
            typeArgument(1).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as DB
        }
        // Ties LiveData in the layout to the view's lifecycle, not the fragment's, so updates stop
        // when the view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment and made before initView, so all three hooks can use it.
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    private fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        // Climbs the superclasses until one has exactly two type arguments. For class A :
        // BaseVmDbFragment<HomeVm, HomeBinding>, the first generic superclass already matches.
        while (type !is ParameterizedType || type.actualTypeArguments.size != 2) {
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        // Index 0 is the view model class and 1 is the binding class. An argument that is not a
        // plain class fails this cast.
        return type.actualTypeArguments[index] as Class<*>
    }
}
