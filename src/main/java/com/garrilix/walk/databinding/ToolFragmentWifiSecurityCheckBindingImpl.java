/*
 * Implements the Wi-Fi security check binding. The constructor maps eight slots, root 0 and views
 * 1–7 by id, and declares three local fields for the view model's LiveData. Bits 0x1, 0x2 and 0x4
 * come from those LiveData via onFieldChange, 0x8 marks click, 0x10 vm and 0x20 a full rebind.
 * executeBindings never looks at which bit is set. Each pass re-reads all three LiveData,
 * re-registers them and rewrites the button and status views.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.wifixld.ui.fragment.ToolWIfiSecurityCheckFragment;
import com.garrilix.walk.wifixld.viewmodel.ToolWIfiSecurityCheckViewModel;

/**
 * Binds vm.statusText to tvStatus, vm.buttonText to the button, which is gone while vm.fixing
 * holds, and the button's click to click.onClick(). The three LiveData are observed as local
 * fields 0 (buttonText), 1 (fixing) and 2 (statusText); a change of any rebinds.
 */
public class ToolFragmentWifiSecurityCheckBindingImpl extends ToolFragmentWifiSecurityCheckBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flTranslucent, 1);
    // Slot 2 is the included title bar's root, later wrapped in its own view binding.
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.llTop, 3);
    sViewsWithIds.put(R.id.ivCheck, 4);
    sViewsWithIds.put(R.id.tvStatus, 5);
    sViewsWithIds.put(R.id.rvWifi, 6);
    sViewsWithIds.put(R.id.btnFix, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ToolFragmentWifiSecurityCheckBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root and the seven views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ToolFragmentWifiSecurityCheckBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 local fields, one per LiveData slot registered in executeBindings.
    super(bindingComponent, root, 3
        , (TextView) bindings[7]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[6]
        , (bindings[2] != null) ? ToolLayoutTitleBarBinding.bind((View) bindings[2]) : null
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-rebind bit, set so the first pass binds everything.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.click == variableId) {
      setClick((ToolWIfiSecurityCheckFragment.FixClickHandler) variable);
    }
    else if (BR.vm == variableId) {
      setVm((ToolWIfiSecurityCheckViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClick(@Nullable ToolWIfiSecurityCheckFragment.FixClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // 0x8 marks a new handler; the rebind it asks for replaces the button's listener.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  public void setVm(@Nullable ToolWIfiSecurityCheckViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x10 marks a new view model; the rebind moves the three LiveData registrations to it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized(this) {
      // A LiveData change maps to its slot's bit; for example fixing (field 1) gives 1L << 1 =
      // 0x2. Returning true asks for a rebind.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the bits without reading them, so every pass rebinds all views whatever changed.
      mDirtyFlags = 0;
    }
    ToolWIfiSecurityCheckViewModel vm = mVm;
    ToolWIfiSecurityCheckFragment.FixClickHandler click = mClick;
    MutableLiveData<String> buttonText = vm != null ? vm.getButtonText() : null;
    MutableLiveData<Boolean> fixing = vm != null ? vm.getFixing() : null;
    MutableLiveData<String> statusText = vm != null ? vm.getStatusText() : null;
    // Registering null drops the slot's previous observer. LiveData changes arrive only while a
    // lifecycle owner is set on the binding.
    updateLiveDataRegistration(0, buttonText);
    updateLiveDataRegistration(1, fixing);
    updateLiveDataRegistration(2, statusText);
    btnFix.setText(buttonText != null ? buttonText.getValue() : null);
    // GONE only when fixing holds TRUE; a false or null value, or no vm at all, leaves the button
    // VISIBLE.
    btnFix.setVisibility(fixing != null && Boolean.TRUE.equals(fixing.getValue()) ? View.GONE : View.VISIBLE);
    // The handler is captured at bind time, which is why setClick must rebind. A null handler
    // removes the listener.
    btnFix.setOnClickListener(click != null ? v -> click.onClick() : null);
    tvStatus.setText(statusText != null ? statusText.getValue() : null);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
