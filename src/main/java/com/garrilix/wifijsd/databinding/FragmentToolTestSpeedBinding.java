/*
 * Declares the typed binding for fragment_tool_test_speed and holds seven of its views: five
 * TextViews, a FrameLayout and a ShapeTextView. Subclasses resolve the views and pass them to the
 * constructor. The static factories build instances by binding an existing view or inflating the
 * layout, and the component-free overloads forward through DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.wifijsd.R;

public abstract class FragmentToolTestSpeedBinding extends ViewDataBinding {
    @NonNull
    public final TextView delayNumTv;

    @NonNull
    public final TextView diubaoTv;

    @NonNull
    public final TextView doudongTv;

    @NonNull
    public final FrameLayout flTranslucent;

    @NonNull
    public final TextView netNameTv;

    @NonNull
    public final TextView selectResultTv;

    @NonNull
    public final ShapeTextView stvOneKeyTest;

    /**
     * Ten views arrive, but netLayout, sclMeasureUnit and typeIv are not stored, so only the seven
     * fields above can be used through this binding.
     */
    protected FragmentToolTestSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delayNumTv, TextView diubaoTv, TextView doudongTv, FrameLayout flTranslucent, ShapeConstraintLayout netLayout, TextView netNameTv, ShapeConstraintLayout sclMeasureUnit, TextView selectResultTv, ShapeTextView stvOneKeyTest, ImageView typeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delayNumTv = delayNumTv;
        this.diubaoTv = diubaoTv;
        this.doudongTv = doudongTv;
        this.flTranslucent = flTranslucent;
        this.netNameTv = netNameTv;
        this.selectResultTv = selectResultTv;
        this.stvOneKeyTest = stvOneKeyTest;
    }

    public static FragmentToolTestSpeedBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    public static FragmentToolTestSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_tool_test_speed.
        return (FragmentToolTestSpeedBinding) ViewDataBinding.bind(component, view, R.layout.fragment_tool_test_speed);
    }

    @NonNull
    public static FragmentToolTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the deprecated overload, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolTestSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentToolTestSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout root's own layout parameters are not resolved against a
        // parent, and the tree is left detached.
        return ViewDataBinding.<FragmentToolTestSpeedBinding>inflateInternal(inflater, R.layout.fragment_tool_test_speed, null, false, component);
    }

    /**
     * Inflates with the given DataBindingComponent.
     *
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static FragmentToolTestSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentToolTestSpeedBinding>inflateInternal(inflater, R.layout.fragment_tool_test_speed, root, attachToRoot, component);
    }
}
