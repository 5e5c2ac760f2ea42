/*
 * Declares the typed binding for the item_speed_more layout, giving access to a RecyclerView and
 * two TextViews. A subclass resolves these views and passes them to the protected constructor. The
 * static bind and inflate methods produce instances. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding with
 * R.layout.item_speed_more.
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.wifijsd.R;

public abstract class ItemSpeedMoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Each view is stored once in a final field, and the local field count is handed to
     * ViewDataBinding unchanged.
     */
    protected ItemSpeedMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView firstTextView, TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static ItemSpeedMoreBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_speed_more using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    public static ItemSpeedMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_speed_more.
        return (ItemSpeedMoreBinding) ViewDataBinding.bind(component, view, R.layout.item_speed_more);
    }

    @NonNull
    public static ItemSpeedMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot, so a caller can pass a parent for layout parameters while
        // leaving attachToRoot false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static ItemSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the returned root is detached.
        return ViewDataBinding.<ItemSpeedMoreBinding>inflateInternal(inflater, R.layout.item_speed_more, null, false, component);
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static ItemSpeedMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree joins root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemSpeedMoreBinding>inflateInternal(inflater, R.layout.item_speed_more, root, attachToRoot, component);
    }
}
