/*
 * Binds one row of the red-packet result list. There are four tagged slots: the root, the avatar,
 * the nickname and the money. Bit 0x1 marks a new item and 0x2 a full rebind. setItem sets its bit
 * and requests a rebind; executeBindings takes and clears the bits and, when either is set and
 * item isn't null, loads the avatar and writes the two texts.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.common.bean.reward.UserRedBean;
import com.garrilix.walk.BR;

import unnamed.ImageLoader;

/**
 * Shows the item's avatar, nickname and money.
 */
public class RedRewardResultItemBindingImpl extends RedRewardResultItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view is reached by its binding tag, none by id.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public RedRewardResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root and three tagged children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RedRewardResultItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields, so changes inside the same bean show only after setItem or invalidateAll.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; it covers the item bit's work as well.
      mDirtyFlags = 0x2L;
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
    if (BR.item == variableId) {
      setItem((UserRedBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable UserRedBean Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item; 0x1 & 0x3 ≠ 0 makes the next pass refill the row.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      // Copy and clear under the lock, so a setItem during binding keeps its bit for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserRedBean item = mItem;
    // If item is null the row keeps the previous contents, so a reused row set to null still shows
    // its last avatar and texts.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      ImageLoader.INSTANCE.loadAvatar(getRoot().getContext(), item.getTouxiang(), this.mboundView1);
      TextViewBindingAdapter.setText(this.mboundView2, item.getNickname());
      // The money's string form with 元 appended, so a money of 12 would read 12元.
      TextViewBindingAdapter.setText(this.mboundView3, item.getMoney() + "元");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
