/*
 * Builds the dialog_user_center binding from an inflated root. It finds the views that carry ids,
 * wraps the included row, then marks itself dirty and asks for a rebind. Since the layout has no
 * variables, a rebind only clears the dirty flags.
 */
package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.setting.R;

public class DialogUserCenterBindingImpl extends DialogUserCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for mapBindings: the root takes slot 0, cl_user 1 and rcl_data 2, which is
        // why 3 slots are asked for below.
        sViewsWithIds.put(R.id.cl_user, 1);
        sViewsWithIds.put(R.id.rcl_data, 2);
    }

    /**
     * All bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing slot 1 view leaves clUser null instead of calling bind on nothing.
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? LayoutUserCenterHeadBinding.bind((View) bindings[1]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
