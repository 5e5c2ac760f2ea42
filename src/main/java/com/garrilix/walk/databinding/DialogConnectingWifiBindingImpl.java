/*
 * Binding for the connecting-wifi dialog. It looks up the layout's views once, passes them to the
 * abstract parent and keeps a dirty-flag word, but executeBindings writes to no view. Construction
 * maps 17 slots, clears the root's tag, registers the binding on the root and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings then only clears the flags.
 * No variable is stored and no observable field is watched.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.walk.R;

public class DialogConnectingWifiBindingImpl extends DialogConnectingWifiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 16 are found by id; slot 0,
   * the root, is not listed and is found through its tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lav_wifi_connect, 1);
    sViewsWithIds.put(R.id.pb_connecting, 2);
    sViewsWithIds.put(R.id.tv_try_connecting, 3);
    sViewsWithIds.put(R.id.tv_wifi_name, 4);
    sViewsWithIds.put(R.id.tv_step_one, 5);
    sViewsWithIds.put(R.id.iv_step_one, 6);
    sViewsWithIds.put(R.id.gp_step_one, 7);
    sViewsWithIds.put(R.id.tv_step_two, 8);
    sViewsWithIds.put(R.id.iv_step_two, 9);
    sViewsWithIds.put(R.id.gp_step_two, 10);
    sViewsWithIds.put(R.id.tv_step_three, 11);
    sViewsWithIds.put(R.id.iv_step_three, 12);
    sViewsWithIds.put(R.id.gp_step_three, 13);
    sViewsWithIds.put(R.id.tv_step_four, 14);
    sViewsWithIds.put(R.id.iv_step_four, 15);
    sViewsWithIds.put(R.id.gp_step_four, 16);
  }
  // views
  @NonNull
  private final ShapeConstraintLayout mboundView0;

  /**
   * 17 is the slot count: the root at 0 plus the 16 ids registered above.
   */
  public DialogConnectingWifiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private DialogConnectingWifiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot index must match the view that the parent's parameter expects. For example, slot
    // 16 holds gp_step_four and goes to stepFourGroup, and slot 2 holds pb_connecting and goes to
    // connectingProgress.
    super(bindingComponent, root, 0
        , (Group) bindings[16]
        , (Group) bindings[7]
        , (Group) bindings[13]
        , (Group) bindings[10]
        , (AppCompatImageView) bindings[15]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[9]
        , (LottieAnimationView) bindings[1]
        , (ProgressBar) bindings[2]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (ShapeConstraintLayout) bindings[0];
    // Clears the tag that located the root during mapping. setRootTag then stores this binding on
    // root, so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with a single bit, so the first rebind has work pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Runs under the lock because rebind requests and executeBindings may come from different
      // threads.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true until executeBindings has cleared the flags, for example right after
      // construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; the method returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
