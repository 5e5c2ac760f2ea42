/*
 * Concrete binding for fragment_test_speed_rate, a layout with no binding variables. Its static
 * table gives six view ids fixed slots, and mapBindings fills an array of seven from the root. The
 * constructor casts each slot into the base-class parameters and calls invalidateAll.
 * executeBindings only clears the dirty flags because there is nothing to bind.
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.wifijsd.R;

public class FragmentTestSpeedRateBindingImpl extends FragmentTestSpeedRateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.layoutRefresh, 3);
        sViewsWithIds.put(R.id.radarView, 4);
        // The lowercase id layoutlist fills slot 5, which becomes the layoutList field.
        sViewsWithIds.put(R.id.layoutlist, 5);
        sViewsWithIds.put(R.id.rlvList, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentTestSpeedRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers the root in slot 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTestSpeedRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 3 comes first, then 5,
        // 4, 6, 1 and 2.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.garrilix.wifijsd.ui.widget.RateRadarView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.garrilix.common.widget.StatusBarHeightView) bindings[1]
                , (com.hjq.bar.TitleBar) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing can be set here; true is returned for any id, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Ends the pending state from invalidateAll without changing any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
