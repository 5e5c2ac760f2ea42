/*
 * Concrete binding for fragment_test_speed_detail, a layout with no variables or expressions, so
 * almost all of its work happens during construction. mapBindings walks the inflated tree and
 * fills a 28-slot array, with slot 0 for the root and slots 1 to 27 for the views listed in
 * sViewsWithIds. The private constructor then casts each slot and passes it to the base class by
 * position. invalidateAll marks the binding dirty and asks for a rebind. executeBindings only
 * clears that mark, since there is nothing to apply.
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.wifijsd.R;

public class FragmentTestSpeedDetailBindingImpl extends FragmentTestSpeedDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here. The slot numbers put below
        // are the array indices that the private constructor reads, so changing one means changing
        // its cast as well.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.testing_layout, 4);
        sViewsWithIds.put(R.id.doudong_tv, 5);
        sViewsWithIds.put(R.id.delay_num_tv, 6);
        sViewsWithIds.put(R.id.diubao_tv, 7);
        sViewsWithIds.put(R.id.iv_disk, 8);
        sViewsWithIds.put(R.id.ruler_view, 9);
        sViewsWithIds.put(R.id.type_num_tv, 10);
        sViewsWithIds.put(R.id.net_unit_tv, 11);
        sViewsWithIds.put(R.id.test_type_tv, 12);
        sViewsWithIds.put(R.id.center, 13);
        sViewsWithIds.put(R.id.left_bg, 14);
        sViewsWithIds.put(R.id.download_tv, 15);
        sViewsWithIds.put(R.id.download_speed_num_tv, 16);
        sViewsWithIds.put(R.id.right_bg, 17);
        sViewsWithIds.put(R.id.upload_tv, 18);
        sViewsWithIds.put(R.id.upload_speed_num_tv, 19);
        sViewsWithIds.put(R.id.result_layout, 20);
        sViewsWithIds.put(R.id.speed_num_tv, 21);
        sViewsWithIds.put(R.id.calculate_result_tv, 22);
        sViewsWithIds.put(R.id.result_doudong_tv, 23);
        sViewsWithIds.put(R.id.result_delay_num_tv, 24);
        sViewsWithIds.put(R.id.result_diubao_tv, 25);
        sViewsWithIds.put(R.id.tv_network_name, 26);
        sViewsWithIds.put(R.id.test_again_tv, 27);
    }
    /**
     * The root ConstraintLayout from slot 0; it has no entry in sViewsWithIds and is kept here
     * instead of in a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 28 is the slot count: the root at index 0 plus the 27 IDs numbered 1 to 27.
     */
    public FragmentTestSpeedDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentTestSpeedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (androidx.legacy.widget.Space) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.hjq.shape.view.ShapeView) bindings[17]
            , (com.garrilix.wifijsd.ui.widget.NetworkDetectBoardView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the "layout/fragment_test_speed_detail_0" tag, which was needed only for the
        // mapper's check before construction.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later lookups can find it.
        setRootTag(root);
        // Called last so the first rebind is requested only after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single invalidate-all bit; this layout has no variables, so no other
                // bits are used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because mDirtyFlags starts as all
     * ones and invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing because the layout declares no variables, yet every variableId still reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the base was given 0 local fields), so no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the same lock that invalidateAll and hasPendingBindings use; there
     * are no views to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
