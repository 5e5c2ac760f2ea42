/*
 * Binds the test-speed home screen's views and routes taps on three of them to a fragment click
 * handler. The constructor resolves seven views from the root into an array, creates three
 * OnClickDispatcher listeners numbered 1 to 3, and calls invalidateAll to request a first rebind.
 * executeBindings then attaches those listeners when the 0x4 bit is set. A tap arrives in onClick
 * with its number, which reads the current mClick and calls the matching handler method.
 * mDirtyFlags is shared between the setters and executeBindings, and every read or write of it
 * happens inside synchronized (this).
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.wifijsd.R;
import com.garrilix.wifijsd.Constants;

import unnamed.OnClickDispatcher;

public class FragmentTestSpeedHomeBindingImpl extends FragmentTestSpeedHomeBinding implements OnClickDispatcher.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids that carry no binding expression to slots 4 to 6 of the bindings array;
        // slots 0 to 3 hold the root and the three views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.gp_tab, 5);
        sViewsWithIds.put(R.id.vp_speed, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: click handler changed, 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentTestSpeedHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTestSpeedHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false, so no observable fields
        // are watched. Slots are cast in the superclass parameter order, so bindings[3], the image
        // view, is passed after the Group from slot 5.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
        this.speedTv.setTag(null);
        this.rateTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickDispatcher(this, 3);
        mCallback1 = new OnClickDispatcher(this, 1);
        mCallback2 = new OnClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings acts
            // only on 0x4.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids are compared against Constants.minCount and Constants.maxCount; any other id leaves
        // both variables untouched and returns false.
        if (Constants.minCount == variableId) {
            setClick((com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment.ClickHandler) variable);
        } else if (Constants.maxCount == variableId) {
            setVm((com.garrilix.wifijsd.viewmodel.TestSpeedHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // The handler is stored before the lock and the dirty bit is set under it. The
            // dispatchers read mClick at tap time, so a new handler takes effect without
            // reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Constants.minCount);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.garrilix.wifijsd.viewmodel.TestSpeedHomeViewModel Vm) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a flag set during this pass
            // stays pending instead of being wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: a tap on speedTv runs mCallback1, whose number 1 leads onClick to
            // selectNetworkTab; rateTv maps to 2 and backIv to 3.
            this.speedTv.setOnClickListener(mCallback1);
            this.rateTv.setOnClickListener(mCallback2);
            this.backIv.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment.ClickHandler click = mClick;


                // With no handler set, the tap is ignored rather than throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectNetworkTab();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment.ClickHandler click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectMoreTab();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment.ClickHandler click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Number 3 comes from mCallback3, which is set on backIv.
                    click.openUserCenter();
                }
                break;
            }
        }
    }
}
