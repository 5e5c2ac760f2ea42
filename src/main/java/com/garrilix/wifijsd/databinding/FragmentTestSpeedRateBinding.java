/*
 * Declares the typed binding for fragment_test_speed_rate and keeps references to five of its
 * views: two ConstraintLayout sections, a RateRadarView, a RecyclerView and a TitleBar. Subclasses
 * pass the resolved views in through the constructor. The static bind and inflate overloads create
 * instances from a view or an inflater, and the component-free forms route through
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.wifijsd.R;
import com.garrilix.wifijsd.ui.widget.RateRadarView;

public abstract class FragmentTestSpeedRateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutRefresh;

    @NonNull
    public final ConstraintLayout layoutList;

    @NonNull
    public final RateRadarView radarView;

    @NonNull
    public final RecyclerView rlvList;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The StatusBarHeightView argument is accepted but not assigned to any field, so code holding
     * this binding cannot reach it through one.
     */
    protected FragmentTestSpeedRateBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutRefresh, ConstraintLayout layoutList, RateRadarView radarView, RecyclerView rlvList, StatusBarHeightView statusBar, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRefresh = layoutRefresh;
        this.layoutList = layoutList;
        this.radarView = radarView;
        this.rlvList = rlvList;
        this.titleBar = titleBar;
    }

    public static FragmentTestSpeedRateBinding bind(@NonNull View view) {
        // Uses the default component so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    public static FragmentTestSpeedRateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_test_speed_rate.
        return (FragmentTestSpeedRateBinding) ViewDataBinding.bind(component, view, R.layout.fragment_test_speed_rate);
    }

    @NonNull
    public static FragmentTestSpeedRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated one-component overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTestSpeedRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentTestSpeedRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root is unattached.
        return ViewDataBinding.<FragmentTestSpeedRateBinding>inflateInternal(inflater, R.layout.fragment_test_speed_rate, null, false, component);
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentTestSpeedRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentTestSpeedRateBinding>inflateInternal(inflater, R.layout.fragment_test_speed_rate, root, attachToRoot, component);
    }
}
