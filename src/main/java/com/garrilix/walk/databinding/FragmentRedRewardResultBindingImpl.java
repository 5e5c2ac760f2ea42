/*
 * Binds the red-reward result screen. The constructor maps nine view slots: 0–5 are the tagged
 * views this class fills, and 6–8 are found by id and handed to the base. Dirty bits are 0x1 for
 * click, 0x2 for vm and 0x4 for a full rebind. Each setter ORs in its bit and asks for a rebind.
 * executeBindings takes the bits and clears them, attaches the click listener only on a full
 * rebind, and refills the views from vm when the vm bit or the full bit is set. Clicks go through
 * OnClickDispatcher to onClick, which reads mClick when the click happens.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.reward.fragment.RedRewardResultFragment;
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel;

import unnamed.ImageLoader;
import unnamed.OnClickDispatcher;

/**
 * The close view calls onFinishClicked; the texts and the avatar are read from the view model
 * when it is set (its fields are plain, so later changes don't show).
 */
public class FragmentRedRewardResultBindingImpl extends FragmentRedRewardResultBinding implements OnClickDispatcher.Listener {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views reached by id rather than by binding tag, mapped to slots 6–8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl_status_bar, 6);
    sViewsWithIds.put(R.id.rv_list, 7);
    sViewsWithIds.put(R.id.fl_ad, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final View mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public FragmentRedRewardResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: six tagged views (0–5) plus the three views found by id (6–8).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentRedRewardResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields are observed, which is why onFieldChange always returns false. Slots 8, 6
    // and 7 go in the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[6]
        , (RecyclerView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tag after mapping leaves the binding's tag off the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    // Stores this binding on the root so a later bind or get on that view finds it.
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickDispatcher(this, 1);
    // Sets the full bit so the first executeBindings attaches the listener and fills the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs; 0x4 already covers everything the 0x1 and 0x2 bits guard.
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
    if (BR.click == variableId) {
      setClick((RedRewardResultFragment.FinishClickHandler) variable);
    }
    else if (BR.vm == variableId) {
      setVm((RedRewardResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable RedRewardResultFragment.FinishClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // No view reads bit 0x1 on its own: 0x1 & 0x6 = 0, so a new handler changes no view and is
      // picked up by onClick directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable RedRewardResultViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x2 & 0x6 ≠ 0, so a new vm refills the four views on the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so bits set while binding runs stay for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RedRewardResultViewModel vm = mVm;
    // Only the constructor's or invalidateAll's full rebind attaches the listener.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
    }
    // With a null vm the views keep whatever they showed before; nothing is cleared.
    if ((dirtyFlags & 0x6L) != 0 && vm != null) {
      ImageLoader.INSTANCE.loadAvatar(getRoot().getContext(), vm.getMasterAvatar(), this.mboundView2);
      TextViewBindingAdapter.setText(this.mboundView3, vm.getMasterTitle());
      TextViewBindingAdapter.setText(this.mboundView4, vm.getHongbaoMoney());
      TextViewBindingAdapter.setText(this.mboundView5, "我的余额：" + vm.getUserMoney() + "元");
    }
  }

  // dispatches the click callbacks by their source id
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // sourceId is not checked because there is only one callback; with no handler set, the click
    // does nothing.
    RedRewardResultFragment.FinishClickHandler click = mClick;
    if (click != null) {
      click.onFinishClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
