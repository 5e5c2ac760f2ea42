/*
 * Implements the Wi-Fi connection binding. The constructor maps eleven slots, root 0 and the ten
 * id views 1–10, and hands the ten views to the base. The setters only store clickProxy and
 * viewModel, without a dirty bit or a rebind request. executeBindings only clears the flags. No
 * view is ever written from the variables, so the screen is driven by whatever code uses the
 * public view fields.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.wifixld.ui.fragment.WifiConnectionFragment;
import com.garrilix.walk.wifixld.viewmodel.WifiConnectionViewModel;

/**
 * The layout's variables are kept but bound to no view, so binding only clears the pending state.
 */
public class FragmentWifiConnectionBindingImpl extends FragmentWifiConnectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view found by id gets its slot; slot 0 is the root, which has a binding tag.
    sViewsWithIds.put(R.id.statusIcon, 1);
    sViewsWithIds.put(R.id.statusText, 2);
    sViewsWithIds.put(R.id.delayText, 3);
    sViewsWithIds.put(R.id.signalText, 4);
    sViewsWithIds.put(R.id.securityText, 5);
    sViewsWithIds.put(R.id.levelText, 6);
    sViewsWithIds.put(R.id.checkList, 7);
    sViewsWithIds.put(R.id.wifiList, 8);
    sViewsWithIds.put(R.id.wifiHintView, 9);
    sViewsWithIds.put(R.id.touchView, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentWifiConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root plus the ten views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentWifiConnectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the base constructor's parameter order; for example bindings[7] is checkList
    // and bindings[3] is delayText.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[10]
        , (View) bindings[9]
        , (RecyclerView) bindings[8]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves 0x4 set, so hasPendingBindings is true until the first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // These two ids report true even though no view uses them; any other id reports false.
    if (BR.clickProxy == variableId) {
      setClickProxy((WifiConnectionFragment.ClickProxy) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((WifiConnectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickProxy(@Nullable WifiConnectionFragment.ClickProxy ClickProxy) {
    // Setting the proxy schedules no rebind and changes nothing on screen; getClickProxy returns
    // it.
    this.mClickProxy = ClickProxy;
  }

  public void setViewModel(@Nullable WifiConnectionViewModel ViewModel) {
    // Like the proxy, this is only stored and read back through getViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields, so no observable can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every bit, so hasPendingBindings turns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
