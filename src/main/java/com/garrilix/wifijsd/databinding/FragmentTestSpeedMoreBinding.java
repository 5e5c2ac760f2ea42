/*
 * Declares the typed binding for the fragment_test_speed_more layout, exposing its RecyclerView
 * and StateLayout, together with static factories that create instances. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with that layout id. The overloads without a component
 * forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.garrilix.wifijsd.R;

public abstract class FragmentTestSpeedMoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateLayout stateLayout;

    /**
     * A subclass constructor supplies views that are already resolved, and each is stored once;
     * the local field count goes straight to ViewDataBinding.
     */
    protected FragmentTestSpeedMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, StateLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    /**
     * Use this for a view already inflated from this layout; it supplies the default component.
     */
    public static FragmentTestSpeedMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    public static FragmentTestSpeedMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_test_speed_more.
        return (FragmentTestSpeedMoreBinding) ViewDataBinding.bind(component, view, R.layout.fragment_test_speed_more);
    }

    @NonNull
    public static FragmentTestSpeedMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentTestSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root is detached and the
        // caller adds it.
        return ViewDataBinding.<FragmentTestSpeedMoreBinding>inflateInternal(inflater, R.layout.fragment_test_speed_more, null, false, component);
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentTestSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated views are added to root; otherwise root only
        // informs layout parameters.
        return ViewDataBinding.<FragmentTestSpeedMoreBinding>inflateInternal(inflater, R.layout.fragment_test_speed_more, root, attachToRoot, component);
    }
}
