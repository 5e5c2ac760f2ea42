/*
 * Connects the two icons of the reward dialog to the handler held in mDialog. Construction maps 11
 * view slots, clears the tags of the views found by tag, creates two OnClickDispatcher callbacks
 * with source ids 1 and 2, and calls invalidateAll. The rebind that follows runs executeBindings,
 * which sets the callbacks on the icons. A click later reaches onClick, which picks the handler
 * method from the source id and reads mDialog at that moment. setDialog, invalidateAll and
 * executeBindings share the mDirtyFlags word under this object's lock.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.reward.dialog.FlowRewardDialog;

import unnamed.OnClickDispatcher;

/**
 * Each OnClickDispatcher carries a source id and calls back into onClick, which selects the
 * handler method.
 */
public class DialogFlowRewardBindingImpl extends DialogFlowRewardBinding implements OnClickDispatcher.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 10 are found by id. Slots 0, 1 and 2 are not listed here and are located by tag,
   * which is why the constructor clears the tags on those three views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_main, 3);
    sViewsWithIds.put(R.id.fl_ad_container, 4);
    sViewsWithIds.put(R.id.iv_open_curve, 5);
    sViewsWithIds.put(R.id.stv_withdraw_tip, 6);
    sViewsWithIds.put(R.id.stv_ad_tip, 7);
    sViewsWithIds.put(R.id.iv_top, 8);
    sViewsWithIds.put(R.id.iv_title, 9);
    sViewsWithIds.put(R.id.stv_tip, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Callback 1 goes to secondIcon and callback 2 goes to firstIcon. Both are created once and kept
   * for the life of the binding.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  public DialogFlowRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root at 0 plus ten child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogFlowRewardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[7]
        , (ShapeTextView) bindings[10]
        , (ShapeTextView) bindings[6]
        );
    // Clears the tags that located these icons during mapping, so the views no longer carry
    // binding tags afterwards.
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickDispatcher(this, 1);
    // The second argument is the source id that onClick receives, so it must match a branch there;
    // 2 leads to onRewardClick.
    mCallback2 = new OnClickDispatcher(this, 2);
    // Sets bit 0x2, the only bit executeBindings acts on, so the listeners are attached on the
    // first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh; bit 0x1 is set by setDialog.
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
    // Only BR.dialog is accepted. Any other id returns false and leaves the state unchanged, and a
    // value of the wrong type fails the cast here.
    if (BR.dialog == variableId) {
      setDialog((FlowRewardDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable FlowRewardDialog.ClickHandler Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // Sets the handler bit. The listeners are not reattached for this bit, and they need not be,
      // because onClick reads mDialog on every click.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change callbacks registered on this binding, then requests the rebind.
    notifyPropertyChanged(BR.dialog);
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
      // The flags are copied and cleared under the lock, so a setter that runs meanwhile sets bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This block runs only after invalidateAll. Flags of 0x1 from setDialog alone skip it, while
    // 0x2 or 0x3 attaches both listeners.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstIcon.setOnClickListener(mCallback2);
      this.secondIcon.setOnClickListener(mCallback1);
    }
  }

  // dispatches the click callbacks by their source id
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Source 1 comes from secondIcon and calls onCloseClick, source 2 comes from firstIcon and
    // calls onRewardClick, and any other id does nothing.
    if (sourceId == 1) {
      // Reads the handler into a local once, so the null check and the call see the same handler
      // even if setDialog runs in between.
      FlowRewardDialog.ClickHandler dialog = mDialog;
      if (dialog != null) {
        dialog.onCloseClick();
      }
    } else if (sourceId == 2) {
      FlowRewardDialog.ClickHandler dialog = mDialog;
      if (dialog != null) {
        dialog.onRewardClick();
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
