/*
 * Concrete binding for fragment_tool_test_speed, whose root is a ScrollView and which has no
 * binding variables. Ten view ids map to slots 1 to 10, and mapBindings fills an array of eleven.
 * The constructor casts each slot into the base constructor's parameter order before calling
 * invalidateAll. executeBindings has nothing to apply and only resets mDirtyFlags.
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.wifijsd.R;

public class FragmentToolTestSpeedBindingImpl extends FragmentToolTestSpeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not the order of the base constructor's parameters.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.doudong_tv, 2);
        sViewsWithIds.put(R.id.delay_num_tv, 3);
        sViewsWithIds.put(R.id.diubao_tv, 4);
        sViewsWithIds.put(R.id.type_iv, 5);
        sViewsWithIds.put(R.id.net_layout, 6);
        sViewsWithIds.put(R.id.net_name_tv, 7);
        sViewsWithIds.put(R.id.scl_measure_unit, 8);
        sViewsWithIds.put(R.id.select_result_tv, 9);
        sViewsWithIds.put(R.id.stv_one_key_test, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentToolTestSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers slot 0, the root, plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentToolTestSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first parameter, delayNumTv, comes from slot 3 (delay_num_tv), and the
        // last, typeIv, comes from slot 5 (type_iv).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (com.hjq.shape.view.ShapeTextView) bindings[10]
                , (android.widget.ImageView) bindings[5]
        );
        // The root ScrollView is taken from slot 0, which no id in the table uses.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full pass as pending; hasPendingBindings reports true until executeBindings
            // clears it.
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
        // Nothing is stored, and true is returned for any id and value.
        boolean variableSet = true;
        return variableSet;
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
